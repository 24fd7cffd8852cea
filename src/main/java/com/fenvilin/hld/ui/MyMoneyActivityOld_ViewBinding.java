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
    private MyMoneyActivityOld target;
    private View view7fd3;
    private View view7fd6;
    private View view7fd2;
    private View view7f65;
    private View view7fb9;
    private View view7fd7;

    @UiThread
    public MyMoneyActivityOld_ViewBinding(MyMoneyActivityOld target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMoneyActivityOld_ViewBinding(final MyMoneyActivityOld target, View source) {
        this.target = target;
        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_chargeMoney, "field 'tvChargeMoney' and method 'onViewClicked'");
        target.tvChargeMoney = Utils.castView(view, R.id.tv_chargeMoney, "field 'tvChargeMoney'", TextView.class);
        view7fd6 = view;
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
        view7fb9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_depositList, "field 'tvDepositList' and method 'onViewClicked'");
        target.tvDepositList = Utils.castView(view, R.id.tv_depositList, "field 'tvDepositList'", TextView.class);
        view7fd3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f65 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_item, "method 'onViewClicked'");
        view7fd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chargeDepositMoney, "method 'onViewClicked'");
        view7fd7 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvChargeMoney = null;
        target.tvActivity = null;
        target.tvDepositMoney = null;
        target.tvMoneyList = null;
        target.tvDepositList = null;
        target.rvList = null;

        view7fd6.setOnClickListener(null);
        view7fd6 = null;
        view7fb9.setOnClickListener(null);
        view7fb9 = null;
        view7fd3.setOnClickListener(null);
        view7fd3 = null;
        view7f65.setOnClickListener(null);
        view7f65 = null;
        view7fd2.setOnClickListener(null);
        view7fd2 = null;
        view7fd7.setOnClickListener(null);
        view7fd7 = null;
    }
}
