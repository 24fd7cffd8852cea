/*
 * Connects the coupon dialog's message text view and close icon to its fields by id, searching the
 * dialog window's decor view by default. unbind clears both fields and may run only once.
 */
package com.fenvilin.hld.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class CouponDialog_ViewBinding implements Unbinder {
    private CouponDialog target;

    @UiThread
    public CouponDialog_ViewBinding(CouponDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponDialog_ViewBinding(CouponDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view is of another type, naming
        // the field in the message.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponDialog target = this.target;
        // A repeated unbind is rejected by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.imgClose = null;
    }
}
