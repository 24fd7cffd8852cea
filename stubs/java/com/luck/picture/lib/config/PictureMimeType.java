// Stand-in for PictureSelector 2 (com.luck.picture.lib): only the members the app calls.
package com.luck.picture.lib.config;

/** Kinds of media to pick. */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
