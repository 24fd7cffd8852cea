/*
 * Connects NewMainActivity's annotated view fields to views in its layout, and clears them again.
 * These include list views, a RecyclerView, an edit field and several text and image views. The
 * constructor does a required, typed lookup of each id under a root view. unbind sets every field
 * back to null and may run only once per binder, so the activity must not use these fields after
 * unbinding.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.ForcedTextView;
import com.fenvilin.hld.view.InListView;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  /**
   * The window's decor view is the lookup root, so the activity must have set its content view
   * before this constructor runs.
   */
  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    // The typed lookup needs the view under discount_title1 to be a ForcedTextView; a plain
    // TextView under that id fails the lookup.
    target.discountTitle1 = Utils.findRequiredViewAsType(source, R.id.discount_title1, "field 'discountTitle1'", ForcedTextView.class);
    target.discountNum = Utils.findRequiredViewAsType(source, R.id.discount_num, "field 'discountNum'", TextView.class);
    target.discountImg = Utils.findRequiredViewAsType(source, R.id.discount_img, "field 'discountImg'", ImageView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", LinearLayout.class);
    target.discountFirst = Utils.findRequiredViewAsType(source, R.id.discount_first, "field 'discountFirst'", LinearLayout.class);
    // lvDiscount must be an InListView, not just any ListView, or this lookup throws.
    target.lvDiscount = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'lvDiscount'", InListView.class);
    target.lvVegetableType = Utils.findRequiredViewAsType(source, R.id.lvVegetableType, "field 'lvVegetableType'", ListView.class);
    target.lvVegetable = Utils.findRequiredViewAsType(source, R.id.lvVegetable, "field 'lvVegetable'", ListView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.editQueryVegetable = Utils.findRequiredViewAsType(source, R.id.edit_queryVegetable, "field 'editQueryVegetable'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.goMine = Utils.findRequiredViewAsType(source, R.id.goMine, "field 'goMine'", ImageView.class);
    // noticeText is bound to the id bc, not to an id named after the field, so renaming that id in
    // the layout means changing this line as well.
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.bc, "field 'noticeText'", ForcedTextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.buyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'buyTime'", TextView.class);
    target.commitOrder = Utils.findRequiredViewAsType(source, R.id.commit_order, "field 'commitOrder'", TextView.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCar'", ImageView.class);
    target.tvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'", TextView.class);
    target.gray = Utils.findRequiredViewAsType(source, R.id.gray, "field 'gray'", TextView.class);
  }

  /**
   * Clears target before the fields, so a repeated unbind throws IllegalStateException instead of
   * nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountTitle1 = null;
    target.discountNum = null;
    target.discountImg = null;
    target.discount = null;
    target.discountFirst = null;
    target.lvDiscount = null;
    target.lvVegetableType = null;
    target.lvVegetable = null;
    target.rvList = null;
    target.flNodata = null;
    target.editQueryVegetable = null;
    target.search = null;
    target.goMine = null;
    target.noticeText = null;
    target.totalMoney = null;
    target.buyTime = null;
    target.commitOrder = null;
    target.shopCar = null;
    target.tvShopCarNum = null;
    target.gray = null;
  }
}
