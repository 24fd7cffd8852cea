/*
 * Fills the five view fields of a BaseDataListFragment by looking up their ids under a root view,
 * and clears them again in unbind.
 */
package com.fenvilin.hld.basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvilin.hld.R;

public class BaseDataListFragment_ViewBinding implements Unbinder {
  private BaseDataListFragment target;

  @UiThread
  public BaseDataListFragment_ViewBinding(BaseDataListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name goes into that message.
    target.commonIv = Utils.findRequiredViewAsType(source, R.id.common_iv, "field 'commonIv'", ImageView.class);
    target.commonTv = Utils.findRequiredViewAsType(source, R.id.common_tv, "field 'commonTv'", TextView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataListFragment target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonIv = null;
    target.commonTv = null;
    target.linNoData = null;
    target.rvData = null;
    target.srlData = null;
  }
}
