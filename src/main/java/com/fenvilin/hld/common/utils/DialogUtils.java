/*
 * Keeps at most one progress dialog on screen, through a static field shared by all callers.
 */
package com.fenvilin.hld.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用一个进度框
 */
public class DialogUtils {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        // Any previous dialog is closed first, so a second call replaces it instead of leaving it
        // open.
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
