/*
 * Connects the fragment's four annotated view fields to the views with the matching ids in the
 * inflated layout, failing if any id is absent or has another type. unbind nulls those fields and
 * the stored target, so a second call throws instead of clearing them twice.
 */
package com.fenvilin.hld.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvilin.hld.R;

public class IndexVegetablesShoperFragment_ViewBinding implements Unbinder {
  private IndexVegetablesShoperFragment target;

  @UiThread
  public IndexVegetablesShoperFragment_ViewBinding(IndexVegetablesShoperFragment target, View source) {
    this.target = target;

    target.rvLeftData = Utils.findRequiredViewAsType(source, R.id.rv_left_data, "field 'rvLeftData'", RecyclerView.class);
    target.rvRightData = Utils.findRequiredViewAsType(source, R.id.rv_right_data, "field 'rvRightData'", RecyclerView.class);
    target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexVegetablesShoperFragment target = this.target;
    // A null target means unbind already ran, so it throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeftData = null;
    target.rvRightData = null;
    target.flNodata = null;
    target.srlData = null;
  }
}
