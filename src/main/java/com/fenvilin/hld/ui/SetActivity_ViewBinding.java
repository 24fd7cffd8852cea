/*
 * Binds a SetActivity: it assigns eight view fields by id and attaches a click listener to nine
 * views, each of which forwards to target.onViewClicked. Each clickable view is also kept in a
 * private field so unbind can detach its listener. Four of them (back, the two password-change
 * entries and the version row) are bound only for clicks and have no activity field. The
 * constructor must run after the content view is set, and unbind may be called once.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * These references are used only to remove the click listeners in unbind; the activity never
   * sees them.
   */
  private View layPhoneView;
  private View payPwdView;
  private View layClearView;
  private View aboutView;
  private View layLoginOutView;
  private View backView;
  private View changePayPasswordView;
  private View changeLoginPasswordView;
  private View getVersionView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
    // A view that has both a field and a click method is looked up once, cast for the field, then
    // given the listener. The quoted text names both in any error.
    view = Utils.findRequiredView(source, R.id.lay_phone, "field 'lay_phone' and method 'onViewClicked'");
    target.lay_phone = Utils.castView(view, R.id.lay_phone, "field 'lay_phone'", RelativeLayout.class);
    layPhoneView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the re-enable posted after
    // the previous click has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_phone has no click handler; onViewClicked reads its text to build the dial intent.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_pwd, "field 'tvPayPwd' and method 'onViewClicked'");
    target.tvPayPwd = Utils.castView(view, R.id.tv_pay_pwd, "field 'tvPayPwd'", TextView.class);
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_clear, "field 'layClear' and method 'onViewClicked'");
    target.layClear = Utils.castView(view, R.id.lay_clear, "field 'layClear'", RelativeLayout.class);
    layClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_loginOut, "field 'layLoginOut' and method 'onViewClicked'");
    target.layLoginOut = Utils.castView(view, R.id.lay_loginOut, "field 'layLoginOut'", LinearLayout.class);
    layLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only views have no field on the activity, so only the listener reference is stored.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changePayPassword, "method 'onViewClicked'");
    changePayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeLoginPassword, "method 'onViewClicked'");
    changeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_getVersion, "method 'onViewClicked'");
    getVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvCacheSize = null;
    target.lay_phone = null;
    target.tv_phone = null;
    target.tvPayPwd = null;
    target.layClear = null;
    target.tvAbout = null;
    target.layLoginOut = null;

    // Detaching each listener stops a later click from calling onViewClicked on an activity whose
    // fields are now null.
    layPhoneView.setOnClickListener(null);
    layPhoneView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    layClearView.setOnClickListener(null);
    layClearView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    layLoginOutView.setOnClickListener(null);
    layLoginOutView = null;
    backView.setOnClickListener(null);
    backView = null;
    changePayPasswordView.setOnClickListener(null);
    changePayPasswordView = null;
    changeLoginPasswordView.setOnClickListener(null);
    changeLoginPasswordView = null;
    getVersionView.setOnClickListener(null);
    getVersionView = null;
  }
}
