/*
 * Looks up the back, title, right image and frame container views of a MyMoneyParActivity by id,
 * stores them in its fields, and nulls them when unbind is called.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class MyMoneyParActivity_ViewBinding implements Unbinder {
  private MyMoneyParActivity target;

  @UiThread
  public MyMoneyParActivity_ViewBinding(MyMoneyParActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyParActivity_ViewBinding(MyMoneyParActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  /**
   * Subclasses overriding unbind must call through (CallSuper). A second unbind throws because
   * target is already null, so it can run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyMoneyParActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.imgRight = null;
    target.fl = null;
  }
}
