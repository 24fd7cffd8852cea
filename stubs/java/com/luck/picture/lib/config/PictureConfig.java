// Stand-in for PictureSelector 2 (com.luck.picture.lib): only the members the app calls.
package com.luck.picture.lib.config;

/** Selection modes and the default request code. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
