/*
 * Connects each view field of ShopCarDialog to its view by resource id and sets them back to null
 * on unbind. Each lookup requires the view to exist with the expected type, and the failure
 * message names the field that could not be bound. The one-argument constructor searches the
 * dialog's decor view, so it needs the content view already set, as onCreate does before
 * ButterKnife.bind.
 */
package com.fenvilin.hld.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class ShopCarDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; set to null on unbind so a second unbind can be detected.
   */
  private ShopCarDialog target;

  @UiThread
  public ShopCarDialog_ViewBinding(ShopCarDialog target) {
    // Searches the whole window decor view, which includes the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarDialog_ViewBinding(ShopCarDialog target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view of another type throws at bind time, naming the
    // field in the message.
    target.clearShopCar = Utils.findRequiredViewAsType(source, R.id.clearShopCar, "field 'clearShopCar'", LinearLayout.class);
    target.shopTop = Utils.findRequiredViewAsType(source, R.id.shop_top, "field 'shopTop'", LinearLayout.class);
    target.emptyShop = Utils.findRequiredViewAsType(source, R.id.empty_shop, "field 'emptyShop'", ImageView.class);
    target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
    target.popTotalMoney = Utils.findRequiredViewAsType(source, R.id.pop_total_money, "field 'popTotalMoney'", TextView.class);
    target.popBuyTime = Utils.findRequiredViewAsType(source, R.id.pop_buy_time, "field 'popBuyTime'", TextView.class);
    target.popCommitOrder = Utils.findRequiredViewAsType(source, R.id.pop_commit_order, "field 'popCommitOrder'", TextView.class);
    target.popShopTotalImg = Utils.findRequiredViewAsType(source, R.id.pop_shop_total_img, "field 'popShopTotalImg'", ImageView.class);
    target.popShopTotal = Utils.findRequiredViewAsType(source, R.id.pop_shop_total, "field 'popShopTotal'", TextView.class);
    target.popShopTotalDoubleNum = Utils.findRequiredViewAsType(source, R.id.pop_shop_total_doubleNum, "field 'popShopTotalDoubleNum'", TextView.class);
    target.imgMoreUp = Utils.findRequiredViewAsType(source, R.id.img_more_up, "field 'imgMoreUp'", ImageView.class);
    target.imgMoreDown = Utils.findRequiredViewAsType(source, R.id.img_more_down, "field 'imgMoreDown'", ImageView.class);
    target.rlNoorder = Utils.findRequiredViewAsType(source, R.id.rl_noorder, "field 'rlNoorder'", RelativeLayout.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shopCar, "field 'shopCar'", LinearLayout.class);
    target.tvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarDialog target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding cannot reach the dialog afterwards.
    this.target = null;

    target.clearShopCar = null;
    target.shopTop = null;
    target.emptyShop = null;
    target.rvShopCar = null;
    target.popTotalMoney = null;
    target.popBuyTime = null;
    target.popCommitOrder = null;
    target.popShopTotalImg = null;
    target.popShopTotal = null;
    target.popShopTotalDoubleNum = null;
    target.imgMoreUp = null;
    target.imgMoreDown = null;
    target.rlNoorder = null;
    target.shopCar = null;
    target.tvShopCarNum = null;
  }
}
