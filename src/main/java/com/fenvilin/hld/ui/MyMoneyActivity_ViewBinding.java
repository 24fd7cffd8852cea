/*
 * Connects a MyMoneyActivity to its layout by storing eleven views in its fields and sending
 * clicks on four of them (back, action_item, tv_chargeMoney and tv_chargeDepositMoney) to its
 * onViewClicked through debouncing listeners. The four clickable views are kept here so that
 * unbind can detach their listeners; unbind also nulls every bound field and throws if it is
 * called twice.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyMoneyActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View backView;

  private View actionItemView;

  private View chargeMoneyView;

  private View chargeDepositMoneyView;

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // Using the decor view as the root means setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the view found under back is not a TextView, so the layout must use a
    // TextView for it.
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_item, "field 'actionItem' and method 'onViewClicked'");
    target.actionItem = Utils.castView(view, R.id.action_item, "field 'actionItem'", TextView.class);
    actionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chargeMoney, "field 'tvChargeMoney' and method 'onViewClicked'");
    target.tvChargeMoney = Utils.castView(view, R.id.tv_chargeMoney, "field 'tvChargeMoney'", TextView.class);
    chargeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_depositMoney, "field 'tvDepositMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chargeDepositMoney, "field 'tvChargeDepositMoney' and method 'onViewClicked'");
    target.tvChargeDepositMoney = Utils.castView(view, R.id.tv_chargeDepositMoney, "field 'tvChargeDepositMoney'", TextView.class);
    chargeDepositMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabs, viewpager and rvData are looked up without listeners; a missing id or a wrong type
    // throws here just as it does for the others.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // Guards against a second call, since target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.actionItem = null;
    target.tvMoney = null;
    target.tvChargeMoney = null;
    target.tvActivity = null;
    target.tvDepositMoney = null;
    target.tvChargeDepositMoney = null;
    target.tabs = null;
    target.viewpager = null;
    target.rvData = null;

    // Each listener is cleared before its reference is dropped, so the views stop calling into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    actionItemView.setOnClickListener(null);
    actionItemView = null;
    chargeMoneyView.setOnClickListener(null);
    chargeMoneyView = null;
    chargeDepositMoneyView.setOnClickListener(null);
    chargeDepositMoneyView = null;
  }
}
