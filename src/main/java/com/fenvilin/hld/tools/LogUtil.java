/*
 * Thin wrappers over android.util.Log. The one-argument e logs under the fixed tag "LogUtil"; the
 * others use the caller's tag.
 */
package com.fenvilin.hld.tools;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
