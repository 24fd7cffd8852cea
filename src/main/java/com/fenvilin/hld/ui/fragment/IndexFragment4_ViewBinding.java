/*
 * Binds the widgets of the fragment's layout into fields of an IndexFragment4 and routes clicks on
 * twelve of them to its single onViewClicked method. The constructor does all lookups and listener
 * wiring in one pass over the source view, keeping its own reference to each clickable view.
 * unbind reverses that work: it nulls every bound field on the fragment, then detaches and drops
 * each stored clickable view. The constructor runs once per instance, and unbind may succeed only
 * once afterwards.
 */
package com.fenvilin.hld.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.view.RoundedImageView;

public class IndexFragment4_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private IndexFragment4 target;

  /**
   * The twelve fields ending in View hold the raw views that received click listeners, so unbind
   * can detach them even after the fragment's own fields are nulled.
   */
  private View tvBackView;

  private View couponInfoView;

  private View imgHeadView;

  private View tvNameView;

  private View imgQrCodeView;

  private View flOrderAllView;

  private View flOrderWaitPayView;

  private View flOrderWaitExtractView;

  private View flYsOrderView;

  private View flOtherMoneyView;

  private View flOtherOrderView;

  private View flOtherSetView;

  /**
   * Every lookup is required: if an id is missing from source or the view has the wrong class,
   * Utils throws and names the field in its message. That means a layout change that drops one of
   * these ids fails here instead of leaving a null field.
   */
  @UiThread
  public IndexFragment4_ViewBinding(final IndexFragment4 target, View source) {
    this.target = target;

    // This local is reused for each clickable view, holding the untyped view between its lookup,
    // its cast and its listener wiring.
    View view;
    // Clickable views are looked up untyped first and cast separately, because the same untyped
    // reference is both stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous click's
    // deferred reset has run. A fast double tap, even across different bound views, therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked must tell the twelve
        // sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_info, "field 'couponInfo' and method 'onViewClicked'");
    target.couponInfo = Utils.castView(view, R.id.coupon_info, "field 'couponInfo'", RoundedImageView.class);
    couponInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are fetched and cast in one call; no raw reference is kept
    // because unbind has no listener to remove from them.
    target.couponNewImage = Utils.findRequiredViewAsType(source, R.id.coupon_new_image, "field 'couponNewImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This run of fields is display-only; the fragment writes text or visibility into them, and
    // none of them reacts to clicks.
    target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_orderAll, "field 'tvOrderAll'", TextView.class);
    target.tvOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_orderWaitPay, "field 'tvOrderWaitPay'", TextView.class);
    target.tvWaitnumber = Utils.findRequiredViewAsType(source, R.id.tv_waitnumber, "field 'tvWaitnumber'", TextView.class);
    target.rlWiltnumber = Utils.findRequiredViewAsType(source, R.id.rl_wiltnumber, "field 'rlWiltnumber'", RelativeLayout.class);
    target.tvOrderWaitExtract = Utils.findRequiredViewAsType(source, R.id.tv_orderWaitExtract, "field 'tvOrderWaitExtract'", TextView.class);
    target.tvExtractnumber = Utils.findRequiredViewAsType(source, R.id.tv_extractnumber, "field 'tvExtractnumber'", TextView.class);
    target.rlExtractnumber = Utils.findRequiredViewAsType(source, R.id.rl_extractnumber, "field 'rlExtractnumber'", RelativeLayout.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_otherMoney, "field 'tvOtherMoney'", TextView.class);
    target.tvOtherOrder = Utils.findRequiredViewAsType(source, R.id.tv_otherOrder, "field 'tvOtherOrder'", TextView.class);
    target.tvOtherSet = Utils.findRequiredViewAsType(source, R.id.tv_otherSet, "field 'tvOtherSet'", TextView.class);
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    // The QR code image is the only ImageView that gets a click listener; the other image fields
    // here are plain bindings.
    view = Utils.findRequiredView(source, R.id.img_qrCode, "field 'imgQrCode' and method 'onViewClicked'");
    target.imgQrCode = Utils.castView(view, R.id.img_qrCode, "field 'imgQrCode'", ImageView.class);
    imgQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linVip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'linVip'", LinearLayout.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    // Each order and "other" entry is bound as its FrameLayout container, so a tap anywhere in the
    // cell counts. The TextViews inside those cells are bound separately and stay non-clickable.
    view = Utils.findRequiredView(source, R.id.fl_orderAll, "field 'flOrderAll' and method 'onViewClicked'");
    target.flOrderAll = Utils.castView(view, R.id.fl_orderAll, "field 'flOrderAll'", FrameLayout.class);
    flOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_orderWaitPay, "field 'flOrderWaitPay' and method 'onViewClicked'");
    target.flOrderWaitPay = Utils.castView(view, R.id.fl_orderWaitPay, "field 'flOrderWaitPay'", FrameLayout.class);
    flOrderWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_orderWaitExtract, "field 'flOrderWaitExtract' and method 'onViewClicked'");
    target.flOrderWaitExtract = Utils.castView(view, R.id.fl_orderWaitExtract, "field 'flOrderWaitExtract'", FrameLayout.class);
    flOrderWaitExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These order-count views are bound without listeners; clicks for this entry go through
    // flYsOrder, bound just below.
    target.tvYsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_ys_order_num, "field 'tvYsOrderNum'", TextView.class);
    target.rlYsOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_ys_order_num, "field 'rlYsOrderNum'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_ys_order, "field 'flYsOrder' and method 'onViewClicked'");
    target.flYsOrder = Utils.castView(view, R.id.fl_ys_order, "field 'flYsOrder'", FrameLayout.class);
    flYsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_otherMoney, "field 'flOtherMoney' and method 'onViewClicked'");
    target.flOtherMoney = Utils.castView(view, R.id.fl_otherMoney, "field 'flOtherMoney'", FrameLayout.class);
    flOtherMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_otherOrder, "field 'flOtherOrder' and method 'onViewClicked'");
    target.flOtherOrder = Utils.castView(view, R.id.fl_otherOrder, "field 'flOtherOrder'", FrameLayout.class);
    flOtherOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_otherSet, "field 'flOtherSet' and method 'onViewClicked'");
    target.flOtherSet = Utils.castView(view, R.id.fl_otherSet, "field 'flOtherSet'", FrameLayout.class);
    flOtherSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last bindings; they also have no listener, so they have no matching stored
    // view in this class.
    target.tvOtherMsg = Utils.findRequiredViewAsType(source, R.id.tv_otherMsg, "field 'tvOtherMsg'", TextView.class);
    target.layOtherMsg = Utils.findRequiredViewAsType(source, R.id.lay_otherMsg, "field 'layOtherMsg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment4 target = this.target;
    // A second call fails fast instead of silently doing nothing, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the per-field work, so even if a later step threw, a retry would
    // hit the guard instead of running twice.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view without keeping any widget, and
    // so the activity context, reachable.
    target.tvBack = null;
    target.couponInfo = null;
    target.couponNewImage = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvOrderAll = null;
    target.tvOrderWaitPay = null;
    target.tvWaitnumber = null;
    target.rlWiltnumber = null;
    target.tvOrderWaitExtract = null;
    target.tvExtractnumber = null;
    target.rlExtractnumber = null;
    target.tvOtherMoney = null;
    target.tvOtherOrder = null;
    target.tvOtherSet = null;
    target.imgMsg = null;
    target.imgRead = null;
    target.imgQrCode = null;
    target.linVip = null;
    target.tvVipType = null;
    target.tvVipTime = null;
    target.imgVip = null;
    target.flOrderAll = null;
    target.flOrderWaitPay = null;
    target.flOrderWaitExtract = null;
    target.tvYsOrderNum = null;
    target.rlYsOrderNum = null;
    target.flYsOrder = null;
    target.flOtherMoney = null;
    target.flOtherOrder = null;
    target.flOtherSet = null;
    target.tvOtherMsg = null;
    target.layOtherMsg = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners capture
    // target, so a view left with one would keep the fragment reachable and could still call
    // onViewClicked after unbinding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    couponInfoView.setOnClickListener(null);
    couponInfoView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imgQrCodeView.setOnClickListener(null);
    imgQrCodeView = null;
    flOrderAllView.setOnClickListener(null);
    flOrderAllView = null;
    flOrderWaitPayView.setOnClickListener(null);
    flOrderWaitPayView = null;
    flOrderWaitExtractView.setOnClickListener(null);
    flOrderWaitExtractView = null;
    flYsOrderView.setOnClickListener(null);
    flYsOrderView = null;
    flOtherMoneyView.setOnClickListener(null);
    flOtherMoneyView = null;
    flOtherOrderView.setOnClickListener(null);
    flOtherOrderView = null;
    // This is the last of the twelve stored views; the nulling and detaching lists must stay in
    // step with the constructor's bindings whenever a binding is added or removed.
    flOtherSetView.setOnClickListener(null);
    flOtherSetView = null;
  }
}
