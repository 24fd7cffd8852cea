/*
 * Connects NMainActivity's annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id under a root view and assigns the result to the matching
 * field; unbind sets every one of those fields back to null. The activity must be bound before it
 * touches these fields, and unbind may run only once per binder.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class NMainActivity_ViewBinding implements Unbinder {
  private NMainActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every lookup fails.
   */
  @UiThread
  public NMainActivity_ViewBinding(NMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NMainActivity_ViewBinding(NMainActivity target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.bottomImg1 = Utils.findRequiredViewAsType(source, R.id.bottom_img1, "field 'bottomImg1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.bottomBtn1 = Utils.findRequiredViewAsType(source, R.id.bottom_btn1, "field 'bottomBtn1'", LinearLayout.class);
    target.bottomImg2 = Utils.findRequiredViewAsType(source, R.id.bottom_img2, "field 'bottomImg2'", ImageView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.bottomBtn2 = Utils.findRequiredViewAsType(source, R.id.bottom_btn2, "field 'bottomBtn2'", LinearLayout.class);
    target.bottomImg3 = Utils.findRequiredViewAsType(source, R.id.bottom_img3, "field 'bottomImg3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.bottomBtn3 = Utils.findRequiredViewAsType(source, R.id.bottom_btn3, "field 'bottomBtn3'", LinearLayout.class);
    target.bottomImg4 = Utils.findRequiredViewAsType(source, R.id.bottom_img4, "field 'bottomImg4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.bottomBtn4 = Utils.findRequiredViewAsType(source, R.id.bottom_btn4, "field 'bottomBtn4'", LinearLayout.class);
    target.bottomImg5 = Utils.findRequiredViewAsType(source, R.id.bottom_img5, "field 'bottomImg5'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.bottomBtn5 = Utils.findRequiredViewAsType(source, R.id.bottom_btn5, "field 'bottomBtn5'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'", TextView.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of running again.
   * Afterwards the activity's view fields are null, and any further use of them throws
   * NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.bottomImg1 = null;
    target.tv1 = null;
    target.bottomBtn1 = null;
    target.bottomImg2 = null;
    target.unreadMsgNumber = null;
    target.tv2 = null;
    target.bottomBtn2 = null;
    target.bottomImg3 = null;
    target.tv3 = null;
    target.bottomBtn3 = null;
    target.bottomImg4 = null;
    target.tv4 = null;
    target.bottomBtn4 = null;
    target.bottomImg5 = null;
    target.tv5 = null;
    target.bottomBtn5 = null;
    target.bottom = null;
    target.tvShopCarNum = null;
  }
}
