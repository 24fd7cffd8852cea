/*
 * Binds the views that CommitNewOrderActivity uses to its fields and clears them again on request.
 * The one-argument constructor takes the window's decor view as the search root and hands off to
 * the two-argument constructor, which looks up every id and casts it to the declared widget type.
 * Lookups run once, in field order, so the layout must already be set and must contain every
 * listed id. unbind() is the counterpart: it may run exactly once, and it nulls every field this
 * binding filled.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.MyListView;

/**
 * Implements Unbinder so the owner can later release every bound view through one unbind() call on
 * the object returned when binding.
 */
public class CommitNewOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(); unbind() uses a null here to
     * detect a second call.
     */
    private CommitNewOrderActivity target;

    /**
     * Searches the whole window, so the activity's content view must be set before this runs;
     * otherwise the first required lookup fails.
     */
    @UiThread
    public CommitNewOrderActivity_ViewBinding(CommitNewOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any view whose subtree holds all of the ids below, not only the decor
     * view.
     */
    @UiThread
    public CommitNewOrderActivity_ViewBinding(CommitNewOrderActivity target, View source) {
        // Stored before the lookups so that unbind() can reach the same activity instance later.
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the quoted field text goes into that error message, so a mismatch names the
        // field.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
        target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
        target.orderLinkman = Utils.findRequiredViewAsType(source, R.id.order_linkman, "field 'orderLinkman'", TextView.class);
        target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddress'", LinearLayout.class);
        target.selectAddress2 = Utils.findRequiredViewAsType(source, R.id.select_address2, "field 'selectAddress2'", LinearLayout.class);
        target.tvGetgoodstime = Utils.findRequiredViewAsType(source, R.id.tv_getgoodstime, "field 'tvGetgoodstime'", TextView.class);
        target.orderTotalType = Utils.findRequiredViewAsType(source, R.id.order_total_type, "field 'orderTotalType'", TextView.class);
        // The cast is checked against the app's own MyListView class, so the layout must declare
        // that class or a subclass at order_lv, not a plain ListView.
        target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", MyListView.class);
        // rvList, rvList2 and rvData are three separate RecyclerViews; each needs its own id in
        // the layout.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", RelativeLayout.class);
        target.tvFirstSingle = Utils.findRequiredViewAsType(source, R.id.tv_first_single, "field 'tvFirstSingle'", TextView.class);
        target.tvFirstSingleMoney = Utils.findRequiredViewAsType(source, R.id.tv_first_single_money, "field 'tvFirstSingleMoney'", TextView.class);
        target.firstSingleDiscountLayout = Utils.findRequiredViewAsType(source, R.id.first_single_discount_layout, "field 'firstSingleDiscountLayout'", LinearLayout.class);
        target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.couponChooseLayout = Utils.findRequiredViewAsType(source, R.id.coupon_choose_layout, "field 'couponChooseLayout'", LinearLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.orderTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'orderTotalMoney'", TextView.class);
        target.orderCommitOrder = Utils.findRequiredViewAsType(source, R.id.order_commit_order, "field 'orderCommitOrder'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.orderAddress2 = Utils.findRequiredViewAsType(source, R.id.order_address2, "field 'orderAddress2'", TextView.class);
        target.orderLinkman2 = Utils.findRequiredViewAsType(source, R.id.order_linkman2, "field 'orderLinkman2'", TextView.class);
        target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
        target.orderTotalType2 = Utils.findRequiredViewAsType(source, R.id.order_total_type2, "field 'orderTotalType2'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        // Last lookup; this binding is the one of the two that also requires tv_ys_dj in the
        // layout.
        target.tvYsDj = Utils.findRequiredViewAsType(source, R.id.tv_ys_dj, "field 'tvYsDj'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitNewOrderActivity target = this.target;
        // A second call throws instead of silently running again, because target was cleared on
        // the first pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so the binding stops referring to the activity even
        // though the local copy is still used below.
        this.target = null;

        // From here on every field set in the constructor becomes null, so activity code that runs
        // after unbind() and reads one of these views gets null.
        target.back = null;
        target.title = null;
        target.cb1 = null;
        target.cb2 = null;
        target.orderAddress = null;
        target.orderLinkman = null;
        target.selectAddress = null;
        target.selectAddress2 = null;
        target.tvGetgoodstime = null;
        target.orderTotalType = null;
        target.orderLv = null;
        target.rvList = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.tvFirstSingle = null;
        target.tvFirstSingleMoney = null;
        target.firstSingleDiscountLayout = null;
        target.tvDiscounts = null;
        target.tvCoupon = null;
        target.tvCouponMoney = null;
        target.couponChooseLayout = null;
        target.etMessage = null;
        target.orderTotalMoney = null;
        target.orderCommitOrder = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.orderAddress2 = null;
        target.orderLinkman2 = null;
        target.rvList2 = null;
        target.orderTotalType2 = null;
        target.rvData = null;
        target.tvYsDj = null;
    }
}
