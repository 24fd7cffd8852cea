/*
 * Callback for a permission request, reporting either a grant or the names of the denied
 * permissions.
 */
package com.fenvilin.hld.common.utils;

import java.util.List;

public interface PermissionListener {
        void onGranted();
        void onDenied(List<String> deniedPermissions);
    }
