/*
 * A progress dialog set up in one constructor call with its owner activity, message and cancel
 * behaviour.
 */
package com.fenvilin.hld.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时显示的进度框
 */
public class BaseDialog extends ProgressDialog {

    public BaseDialog(Context context, Activity activity, String message, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        // Tying the dialog to the activity lets getOwnerActivity return it later.
        setOwnerActivity(activity);
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
