/*
 * Generated ButterKnife binding for AdapterRecharge2.ItemViewHolder. It assigns the holder's four
 * view fields from the inflated item view and clears them again in unbind.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class AdapterRecharge2$ItemViewHolder_ViewBinding implements Unbinder {
  private AdapterRecharge2.ItemViewHolder target;

  /**
   * Each lookup throws if its id is missing or the view has another class, so the item layout must
   * contain all four views with matching types.
   */
  @UiThread
  public AdapterRecharge2$ItemViewHolder_ViewBinding(AdapterRecharge2.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRecharge2.ItemViewHolder target = this.target;
    // A second unbind fails fast. The target is nulled before its fields are, so this binding
    // cannot be reused afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_money = null;
    target.tv_recharge = null;
    target.img_pic = null;
  }
}
