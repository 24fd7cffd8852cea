// Stand-in for XXPermissions (com.hjq.permissions): only the members the app calls, on the Android permission state.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission request: answers at once from the permissions the app holds now, and asks the
 * system for the missing ones (granted ones count from the next request on).
 */
public class XXPermissions {
    private static final int REQUEST_CODE = 1024;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Ask again for permissions that were denied (the system asks on every request here). */
    public XXPermissions constantRequest() {
        return this;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission call) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            call.noPermission(denied, false);
        }
    }
}
