/*
 * Connects MyMoneyActivityOld to its layout: each view is looked up in the given root view and
 * stored in the activity's field where it has one, and the six clickable views pass their clicks
 * to onViewClicked through a DebouncingOnClickListener. The clickable views are also kept here so
 * that unbind can remove their listeners and clear every field; a second unbind throws.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class MyMoneyActivityOld_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the marker that bindings are cleared.
     */
    private MyMoneyActivityOld target;
    /**
     * Kept only so unbind can detach the click listener; back, action_item and
     * tv_chargeDepositMoney have no field in the activity, so these references are the only handle
     * on them.
     */
    private View depositListView;
    private View chargeMoneyView;
    private View actionItemView;
    private View backView;
    private View moneyListView;
    private View chargeDepositMoneyView;

    @UiThread
    public MyMoneyActivityOld_ViewBinding(MyMoneyActivityOld target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMoneyActivityOld_ViewBinding(final MyMoneyActivityOld target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView; the quoted text names the field in that error.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_chargeMoney, "field 'tvChargeMoney' and method 'onViewClicked'");
        target.tvChargeMoney = Utils.castView(view, R.id.tv_chargeMoney, "field 'tvChargeMoney'", TextView.class);
        chargeMoneyView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a single tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_depositMoney, "field 'tvDepositMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_moneyList, "field 'tvMoneyList' and method 'onViewClicked'");
        target.tvMoneyList = Utils.castView(view, R.id.tv_moneyList, "field 'tvMoneyList'", TextView.class);
        moneyListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_depositList, "field 'tvDepositList' and method 'onViewClicked'");
        target.tvDepositList = Utils.castView(view, R.id.tv_depositList, "field 'tvDepositList'", TextView.class);
        depositListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // back, action_item and tv_chargeDepositMoney are bound only for the click handler and are
        // not stored in the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_item, "method 'onViewClicked'");
        actionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chargeDepositMoney, "method 'onViewClicked'");
        chargeDepositMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyMoneyActivityOld target = this.target;
        // target is cleared just below, so a second call to unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvChargeMoney = null;
        target.tvActivity = null;
        target.tvDepositMoney = null;
        target.tvMoneyList = null;
        target.tvDepositList = null;
        target.rvList = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        chargeMoneyView.setOnClickListener(null);
        chargeMoneyView = null;
        moneyListView.setOnClickListener(null);
        moneyListView = null;
        depositListView.setOnClickListener(null);
        depositListView = null;
        backView.setOnClickListener(null);
        backView = null;
        actionItemView.setOnClickListener(null);
        actionItemView = null;
        chargeDepositMoneyView.setOnClickListener(null);
        chargeDepositMoneyView = null;
    }
}
