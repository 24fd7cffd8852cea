/*
 * Shows short toasts either on a given context or on the application context, so callers need no
 * activity.
 */
package com.fenvilin.hld.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.fenvilin.hld.basic.MyApplication;

public class ToastUtil {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String message) {
        // Relies on MyApplication having been created, since the application instance is used as
        // the context.
        showShort(MyApplication.getInstance(), message);
    }

    /** 屏幕中间显示 */
    public static void showShortToastCenter(String message) {
        Toast toast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
