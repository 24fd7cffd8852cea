/*
 * Assigns ten views of a SearchListActivity2 layout to the activity's fields by id and nulls them
 * again on unbind. Every lookup is required, so a missing id or a view of another class fails at
 * bind time, with the quoted field name in the message. Binding must happen after the activity's
 * content view is set, because the single-argument constructor searches the window.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class SearchListActivity2_ViewBinding implements Unbinder {
  private SearchListActivity2 target;

  @UiThread
  public SearchListActivity2_ViewBinding(SearchListActivity2 target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity2_ViewBinding(SearchListActivity2 target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.commitOrder = Utils.findRequiredViewAsType(source, R.id.commit_order, "field 'commitOrder'", TextView.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCar'", ImageView.class);
    target.tvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'", TextView.class);
    target.shopTotalDoubleNum = Utils.findRequiredViewAsType(source, R.id.shop_total_doubleNum, "field 'shopTotalDoubleNum'", TextView.class);
    target.gray = Utils.findRequiredViewAsType(source, R.id.gray, "field 'gray'", TextView.class);
    // flNodata is the placeholder that ShowShopList shows or hides depending on whether a search
    // returned any items.
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity2 target = this.target;
    // Clearing works once: a second call finds target already null and throws
    // IllegalStateException. After unbind the activity must not touch any of these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rvList = null;
    target.totalMoney = null;
    target.commitOrder = null;
    target.shopCar = null;
    target.tvShopCarNum = null;
    target.shopTotalDoubleNum = null;
    target.gray = null;
    target.flNodata = null;
  }
}
