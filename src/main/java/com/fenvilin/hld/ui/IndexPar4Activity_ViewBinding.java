/*
 * Fills seven view fields of an IndexPar4Activity from the layout by id, among them a WebView and
 * the price and commit labels of the bottom bar, and nulls them on unbind. Lookups run against the
 * decor view unless a root is passed in, and must happen on the UI thread.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class IndexPar4Activity_ViewBinding implements Unbinder {
  private IndexPar4Activity target;

  @UiThread
  public IndexPar4Activity_ViewBinding(IndexPar4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexPar4Activity_ViewBinding(IndexPar4Activity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexPar4Activity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a repeat
    // call is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.linBottom = null;
    target.title = null;
    target.imgRight = null;
    target.webview = null;
    target.tvPrice = null;
    target.tvCommit = null;
  }
}
