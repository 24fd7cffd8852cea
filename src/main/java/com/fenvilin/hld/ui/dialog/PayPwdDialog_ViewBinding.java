/*
 * Connects the payment-password dialog's input field, keypad, back frame and reset-password link
 * to its fields by id, searching the dialog window's decor view by default. unbind nulls all four
 * fields. The listeners set up in initBaseView dereference these fields, so binding must finish
 * before that setup runs. After unbind, any use of the fields meets null references.
 */
package com.fenvilin.hld.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.view.widget.Keyboard;
import com.fenvilin.hld.view.widget.PayEditText;

public class PayPwdDialog_ViewBinding implements Unbinder {
    private PayPwdDialog target;

    @UiThread
    public PayPwdDialog_ViewBinding(PayPwdDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPwdDialog_ViewBinding(PayPwdDialog target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws IllegalStateException naming the field.
        target.PayEditTextPay = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'PayEditTextPay'", PayEditText.class);
        target.KeyboardViewPay = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'KeyboardViewPay'", Keyboard.class);
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.tvSetNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_new_pwd, "field 'tvSetNewPwd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPwdDialog target = this.target;
        // A second unbind is rejected by throwing, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.PayEditTextPay = null;
        target.KeyboardViewPay = null;
        target.flBack = null;
        target.tvSetNewPwd = null;
    }
}
