/*
 * Connects each view field of IndexFragment3 to the view with the matching id under a given root,
 * and clears those fields again on unbind. The constructor must run before the fragment touches
 * its views, and unbind may be called only once per binding.
 */
package com.fenvilin.hld.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class IndexFragment3_ViewBinding implements Unbinder {
  private IndexFragment3 target;

  @UiThread
  public IndexFragment3_ViewBinding(IndexFragment3 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type, so layout ids and field types must stay in
    // step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clearShopCar = Utils.findRequiredViewAsType(source, R.id.clearShopCar, "field 'clearShopCar'", LinearLayout.class);
    target.shopTop = Utils.findRequiredViewAsType(source, R.id.shop_top, "field 'shopTop'", LinearLayout.class);
    target.emptyShop = Utils.findRequiredViewAsType(source, R.id.empty_shop, "field 'emptyShop'", ImageView.class);
    target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
    target.popTotalMoney = Utils.findRequiredViewAsType(source, R.id.pop_total_money, "field 'popTotalMoney'", TextView.class);
    target.popBuyTime = Utils.findRequiredViewAsType(source, R.id.pop_buy_time, "field 'popBuyTime'", TextView.class);
    target.popCommitOrder = Utils.findRequiredViewAsType(source, R.id.pop_commit_order, "field 'popCommitOrder'", TextView.class);
    target.popShopTotal = Utils.findRequiredViewAsType(source, R.id.pop_shop_total, "field 'popShopTotal'", TextView.class);
    target.popShopTotalDoubleNum = Utils.findRequiredViewAsType(source, R.id.pop_shop_total_doubleNum, "field 'popShopTotalDoubleNum'", TextView.class);
    target.imgMoreUp = Utils.findRequiredViewAsType(source, R.id.img_more_up, "field 'imgMoreUp'", ImageView.class);
    target.imgMoreDown = Utils.findRequiredViewAsType(source, R.id.img_more_down, "field 'imgMoreDown'", ImageView.class);
    target.rlNoorder = Utils.findRequiredViewAsType(source, R.id.rl_noorder, "field 'rlNoorder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment3 target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree; any use of these
    // fields after unbind meets null.
    target.tvTitle = null;
    target.clearShopCar = null;
    target.shopTop = null;
    target.emptyShop = null;
    target.rvShopCar = null;
    target.popTotalMoney = null;
    target.popBuyTime = null;
    target.popCommitOrder = null;
    target.popShopTotal = null;
    target.popShopTotalDoubleNum = null;
    target.imgMoreUp = null;
    target.imgMoreDown = null;
    target.rlNoorder = null;
  }
}
