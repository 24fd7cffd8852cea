/*
 * Connects ShopParDialog's annotated view fields to the views in its layout. The constructor finds
 * each view by id inside the given root view and assigns it to the matching field. unbind clears
 * those fields and the stored target, so a second unbind throws.
 */
package com.fenvilin.hld.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopParDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ShopParDialog target;

  @UiThread
  public ShopParDialog_ViewBinding(ShopParDialog target) {
    // Searches the dialog's decor view, so it must run after setContentView, as
    // ButterKnife.bind(this) in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopParDialog_ViewBinding(ShopParDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change surfaces here rather than as a later null field.
    target.dialogClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    target.dialogName = Utils.findRequiredViewAsType(source, R.id.dialog_name, "field 'dialogName'", TextView.class);
    target.dialogNorms = Utils.findRequiredViewAsType(source, R.id.dialog_norms, "field 'dialogNorms'", TextView.class);
    target.dialogDetal = Utils.findRequiredViewAsType(source, R.id.dialog_detal, "field 'dialogDetal'", TextView.class);
    target.dialogPrice = Utils.findRequiredViewAsType(source, R.id.dialog_price, "field 'dialogPrice'", TextView.class);
    target.dialogInventoryTv = Utils.findRequiredViewAsType(source, R.id.dialog_inventory_tv, "field 'dialogInventoryTv'", TextView.class);
    target.dialogReduce = Utils.findRequiredViewAsType(source, R.id.dialog_reduce, "field 'dialogReduce'", ImageView.class);
    target.dialogNum = Utils.findRequiredViewAsType(source, R.id.dialog_num, "field 'dialogNum'", TextView.class);
    target.dialogAdd = Utils.findRequiredViewAsType(source, R.id.dialog_add, "field 'dialogAdd'", ImageView.class);
    target.dialogImg = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'dialogImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopParDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.dialogClose = null;
    target.dialogName = null;
    target.dialogNorms = null;
    target.dialogDetal = null;
    target.dialogPrice = null;
    target.dialogInventoryTv = null;
    target.dialogReduce = null;
    target.dialogNum = null;
    target.dialogAdd = null;
    target.dialogImg = null;
  }
}
