/*
 * Binds the fragment's view fields: the constructor finds each view by id in the given root and
 * assigns it to the target's field, and unbind clears them again. The stored target marks whether
 * the bindings are still held, so unbind can succeed only once.
 */
package com.fenvilin.hld.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.ForcedTextView;

public class IndexNewMainFragment_ViewBinding implements Unbinder {
  private IndexNewMainFragment target;

  @UiThread
  public IndexNewMainFragment_ViewBinding(IndexNewMainFragment target, View source) {
    this.target = target;

    target.editQueryVegetable = Utils.findRequiredViewAsType(source, R.id.edit_queryVegetable, "field 'editQueryVegetable'", TextView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.discountTitle1 = Utils.findRequiredViewAsType(source, R.id.discount_title1, "field 'discountTitle1'", ForcedTextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.linDown = Utils.findRequiredViewAsType(source, R.id.lin_down, "field 'linDown'", FrameLayout.class);
    target.rvItemData = Utils.findRequiredViewAsType(source, R.id.rv_item_data, "field 'rvItemData'", RecyclerView.class);
    target.linItemData = Utils.findRequiredViewAsType(source, R.id.lin_item_data, "field 'linItemData'", LinearLayout.class);
    target.tvItemData = Utils.findRequiredViewAsType(source, R.id.tv_item_data, "field 'tvItemData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNewMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQueryVegetable = null;
    target.flSearch = null;
    target.linSearch = null;
    target.tabs = null;
    target.discountTitle1 = null;
    target.viewpager = null;
    target.linDown = null;
    target.rvItemData = null;
    target.linItemData = null;
    target.tvItemData = null;
  }
}
