/*
 * Checks and requests runtime permissions for the activity it is built with. Permission1 returns
 * false while the storage write permission is missing, so callers must act again once the user
 * answers.
 */
package com.fenvilin.hld.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionTools {
    Activity mContext;
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS",
    };

    public PermissionTools(Activity mContext) {
        this.mContext = mContext;
    }

    private static String[] PERMISSIONS_CONTACT = {
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
    private static final int REQUEST_CONTACTS = 1;

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but all three storage-group entries are requested
     * together with code 1. Because the request is asynchronous, false means "not yet granted"
     * even if the user then allows it.
     */
    public boolean Permission1() {
        int permission = ActivityCompat.checkSelfPermission(mContext,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
            ToastUtil.showShort(mContext,"请开启文件读写权限");


            return false;
        }
        return true;
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made. The user then has to grant camera access another way.
     */
    private void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                "android.permission.CAMERA")) {

            ToastUtil.showShort(mContext,"请开启拍照权限");
        } else {
            // Permissions are missing and must be requested.
            ActivityCompat.requestPermissions(mContext,
                    new String[]{"android.permission.CAMERA"},
                    REQUEST_CAMERA);
        }
    }
}
