/*
 * Connects SetNewPayPwdActivity to its layout: the constructor looks up each required view by id
 * and assigns it to the matching activity field. It also attaches a click listener on the back
 * view that forwards to onViewClicked. unbind reverses this by nulling every field and detaching
 * that listener. A single instance can be unbound only once.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.view.ActionBar;

public class SetNewPayPwdActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind call is detected.
     */
    private SetNewPayPwdActivity target;
    /**
     * Keeps the back view so that unbind can remove its listener without looking it up again.
     */
    private View view2131230774;

    @UiThread
    public SetNewPayPwdActivity_ViewBinding(SetNewPayPwdActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's whole hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetNewPayPwdActivity_ViewBinding(final SetNewPayPwdActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or has a different type, and the quoted
        // field name identifies the failing field in the error.
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", ActionBar.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);

        View view;
        // The back view has no activity field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230774 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on
        // back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNewPayPwdActivity target = this.target;
        // A second call reaches this branch, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means any later unbind throws, even though the field nulling
            // below has already run.
            this.target = null;
            target.layTitle = null;
            target.imgPhone = null;
            target.phone = null;
            target.etPhone = null;
            target.imgMsg = null;
            target.msg = null;
            target.etCode = null;
            target.tvGetMsgCode = null;
            target.tvNext = null;
            target.line1 = null;
            target.etPwd1 = null;
            target.etPwd2 = null;
            target.tvCommit = null;
            target.line2 = null;

            // Detaching the listener removes the back view's reference to the anonymous listener,
            // which holds the activity.
            this.view2131230774.setOnClickListener(null);
            this.view2131230774 = null;
        }
    }
}
