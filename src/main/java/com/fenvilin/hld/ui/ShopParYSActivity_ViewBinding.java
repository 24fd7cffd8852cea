/*
 * Connects the views of ShopParYSActivity's layout to the activity's fields, and clears them
 * again. The two-argument constructor looks up each id in the given root view with
 * Utils.findRequiredViewAsType. That call checks that the view is present and has the expected
 * class, and the quoted field name identifies the field in its error. unbind sets every field it
 * filled back to null and may be called only once per binding.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class ShopParYSActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private ShopParYSActivity target;

  @UiThread
  public ShopParYSActivity_ViewBinding(ShopParYSActivity target) {
    // With no root view given, the lookup runs from the window's decor view, which holds the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopParYSActivity_ViewBinding(ShopParYSActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or its view is not of the
    // stated class, so the fields below are never left null after construction.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvGcName = Utils.findRequiredViewAsType(source, R.id.tv_gc_name, "field 'tvGcName'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvUtile = Utils.findRequiredViewAsType(source, R.id.tv_utile, "field 'tvUtile'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The only list view bound here; the remaining bound views are image or text views.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvYsDj = Utils.findRequiredViewAsType(source, R.id.tv_ys_dj, "field 'tvYsDj'", TextView.class);
    target.tvYsPrice = Utils.findRequiredViewAsType(source, R.id.tv_ys_price, "field 'tvYsPrice'", TextView.class);
    target.tvYsNum = Utils.findRequiredViewAsType(source, R.id.tv_ys_num, "field 'tvYsNum'", TextView.class);
    target.tvGc1 = Utils.findRequiredViewAsType(source, R.id.tv_gc1, "field 'tvGc1'", TextView.class);
    target.tvGc2 = Utils.findRequiredViewAsType(source, R.id.tv_gc2, "field 'tvGc2'", TextView.class);
    target.tvGc3 = Utils.findRequiredViewAsType(source, R.id.tv_gc3, "field 'tvGc3'", TextView.class);
    target.tvYsTime1 = Utils.findRequiredViewAsType(source, R.id.tv_ys_time1, "field 'tvYsTime1'", TextView.class);
    target.tvYsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_ys_time2, "field 'tvYsTime2'", TextView.class);
    target.tvYsTime3 = Utils.findRequiredViewAsType(source, R.id.tv_ys_time3, "field 'tvYsTime3'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvXy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopParYSActivity target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding gives up its reference before nulling the fields, so it no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled here; a view added to the constructor needs a
    // matching line in this list.
    target.back = null;
    target.title = null;
    target.imgRight = null;
    target.imgIcon = null;
    target.tvGcName = null;
    target.tvContext = null;
    target.tvUtile = null;
    target.tvPrice = null;
    target.rvData = null;
    target.tvShopNum = null;
    target.tvCommit = null;
    target.tvYsDj = null;
    target.tvYsPrice = null;
    target.tvYsNum = null;
    target.tvGc1 = null;
    target.tvGc2 = null;
    target.tvGc3 = null;
    target.tvYsTime1 = null;
    target.tvYsTime2 = null;
    target.tvYsTime3 = null;
    target.tvName = null;
    target.tvXy = null;
  }
}
