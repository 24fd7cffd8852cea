// Stand-in for PictureSelector 2 (com.luck.picture.lib): only the members the app calls.
package com.luck.picture.lib.entity;

/** A picked file: its path, and the path of its compressed copy (the file itself here: no compression). */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
