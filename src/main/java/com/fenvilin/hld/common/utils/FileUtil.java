/*
 * Returns the external storage root as text, so file names can be appended to it directly.
 */
package com.fenvilin.hld.common.utils;

import android.os.Environment;

public class FileUtil {

    /** SD卡根目录，以 "/" 结尾 */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
