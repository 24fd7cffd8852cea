/*
 * Binds IndexFragment1's seven annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor fails if a required view is missing or has
 * another type. unbind may run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.fenvilin.hld.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.youth.banner.Banner;

public class IndexFragment1_ViewBinding implements Unbinder {
  private IndexFragment1 target;

  @UiThread
  public IndexFragment1_ViewBinding(IndexFragment1 target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.editQueryVegetable = Utils.findRequiredViewAsType(source, R.id.edit_queryVegetable, "field 'editQueryVegetable'", TextView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", FrameLayout.class);
    target.rvItemData = Utils.findRequiredViewAsType(source, R.id.rv_item_data, "field 'rvItemData'", RecyclerView.class);
    target.rvDownData = Utils.findRequiredViewAsType(source, R.id.rv_down_data, "field 'rvDownData'", RecyclerView.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call to unbind fails at the null check
    // instead of clearing the fields again.
    this.target = null;

    target.banner = null;
    target.editQueryVegetable = null;
    target.flSearch = null;
    target.linSearch = null;
    target.rvItemData = null;
    target.rvDownData = null;
    target.ns = null;
  }
}
