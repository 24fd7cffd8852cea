/*
 * Fills MineOrderActivity's @BindView fields by looking up each view id under a root view and
 * casting it to the field's type. Unbind clears those fields and the stored target.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvilin.hld.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so the
    // layout must contain every listed id with a matching view class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.orderAllText = Utils.findRequiredViewAsType(source, R.id.order_all_text, "field 'orderAllText'", TextView.class);
    target.orderAllState = Utils.findRequiredViewAsType(source, R.id.order_all_state, "field 'orderAllState'", ImageView.class);
    target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", LinearLayout.class);
    target.orderWaitPayText = Utils.findRequiredViewAsType(source, R.id.order_waitPay_text, "field 'orderWaitPayText'", TextView.class);
    target.orderWaitPayState = Utils.findRequiredViewAsType(source, R.id.order_waitPay_state, "field 'orderWaitPayState'", ImageView.class);
    target.orderWaitPay = Utils.findRequiredViewAsType(source, R.id.order_waitPay, "field 'orderWaitPay'", LinearLayout.class);
    target.orderWaitTakeText = Utils.findRequiredViewAsType(source, R.id.order_waitTake_text, "field 'orderWaitTakeText'", TextView.class);
    target.orderWaitTakeState = Utils.findRequiredViewAsType(source, R.id.order_waitTake_state, "field 'orderWaitTakeState'", ImageView.class);
    target.orderWaitTake = Utils.findRequiredViewAsType(source, R.id.order_waitTake, "field 'orderWaitTake'", LinearLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means no later call can reach the activity through this
    // binding.
    this.target = null;

    target.back = null;
    target.title = null;
    target.imgRight = null;
    target.orderAllText = null;
    target.orderAllState = null;
    target.orderAll = null;
    target.orderWaitPayText = null;
    target.orderWaitPayState = null;
    target.orderWaitPay = null;
    target.orderWaitTakeText = null;
    target.orderWaitTakeState = null;
    target.orderWaitTake = null;
    target.lvOrder = null;
    target.srlData = null;
  }
}
