/*
 * ButterKnife binding for AccountActivity: the constructor looks up each view by id under a root
 * view, assigns the matching typed field on the activity, and for the clickable ids sets a
 * debouncing listener that passes the view to onViewClicked. The clickable views are also kept in
 * this object's own fields, because unbind needs them to remove those listeners. unbind clears the
 * activity's view fields and the listeners, and it may run only once; a second call throws.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.view.RoundedImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AccountActivity target;

  /**
   * Each view that got a click listener is kept here; for tv_back, tv_otherOrder and tv_otherSet
   * these are the only references, since the activity has no fields for them.
   */
  private View imgHeadClick;
  private View tvBackClick;
  private View couponInfoClick;
  private View tvNameClick;
  private View imgQrCodeClick;
  private View tvOrderAllClick;
  private View tvOtherOrderClick;
  private View tvOrderWaitExtractClick;
  private View tvOrderWaitPayClick;
  private View tvOtherMoneyClick;
  private View tvOtherSetClick;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description if the id is absent
    // under source, and castView throws if the view is not of the requested type.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    imgHeadClick = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qrCode, "field 'imgQrCode' and method 'onViewClicked'");
    target.imgQrCode = Utils.castView(view, R.id.img_qrCode, "field 'imgQrCode'", ImageView.class);
    imgQrCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgRead is not in the @OnClick list, so it only gets its field assigned and no listener.
    target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderAll, "field 'tv_orderAll' and method 'onViewClicked'");
    target.tv_orderAll = Utils.castView(view, R.id.tv_orderAll, "field 'tv_orderAll'", TextView.class);
    tvOrderAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderWaitPay, "field 'tv_orderWaitPay' and method 'onViewClicked'");
    target.tv_orderWaitPay = Utils.castView(view, R.id.tv_orderWaitPay, "field 'tv_orderWaitPay'", TextView.class);
    tvOrderWaitPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge containers and counters are display-only and get no listeners.
    target.rl_wiltnumber = Utils.findRequiredViewAsType(source, R.id.rl_wiltnumber, "field 'rl_wiltnumber'", RelativeLayout.class);
    target.tv_waitnumber = Utils.findRequiredViewAsType(source, R.id.tv_waitnumber, "field 'tv_waitnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderWaitExtract, "field 'tv_orderWaitExtract' and method 'onViewClicked'");
    target.tv_orderWaitExtract = Utils.castView(view, R.id.tv_orderWaitExtract, "field 'tv_orderWaitExtract'", TextView.class);
    tvOrderWaitExtractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_extractnumber = Utils.findRequiredViewAsType(source, R.id.rl_extractnumber, "field 'rl_extractnumber'", RelativeLayout.class);
    target.tv_extractnumber = Utils.findRequiredViewAsType(source, R.id.tv_extractnumber, "field 'tv_extractnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_info, "field 'coupon_info' and method 'onViewClicked'");
    target.coupon_info = Utils.castView(view, R.id.coupon_info, "field 'coupon_info'", RoundedImageView.class);
    couponInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coupon_new_image = Utils.findRequiredViewAsType(source, R.id.coupon_new_image, "field 'coupon_new_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_otherMoney, "field 'tvOtherMoney' and method 'onViewClicked'");
    target.tvOtherMoney = Utils.castView(view, R.id.tv_otherMoney, "field 'tvOtherMoney'", TextView.class);
    tvOtherMoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back has a listener but no activity field, so only the click reference is kept;
    // tv_otherOrder and tv_otherSet below work the same way.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otherOrder, "method 'onViewClicked'");
    tvOtherOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otherSet, "method 'onViewClicked'");
    tvOtherSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above fires on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the inflated views.
    target.imgHead = null;
    target.tvName = null;
    target.imgQrCode = null;
    target.imgRead = null;
    target.tv_orderAll = null;
    target.tv_orderWaitPay = null;
    target.rl_wiltnumber = null;
    target.tv_waitnumber = null;
    target.tv_orderWaitExtract = null;
    target.rl_extractnumber = null;
    target.tv_extractnumber = null;
    target.coupon_info = null;
    target.coupon_new_image = null;
    target.tvOtherMoney = null;

    // Each anonymous listener holds the activity through target, so removing it breaks the link
    // from the view back to the activity.
    imgHeadClick.setOnClickListener(null);
    imgHeadClick = null;
    tvNameClick.setOnClickListener(null);
    tvNameClick = null;
    imgQrCodeClick.setOnClickListener(null);
    imgQrCodeClick = null;
    tvOrderAllClick.setOnClickListener(null);
    tvOrderAllClick = null;
    tvOrderWaitPayClick.setOnClickListener(null);
    tvOrderWaitPayClick = null;
    tvOrderWaitExtractClick.setOnClickListener(null);
    tvOrderWaitExtractClick = null;
    couponInfoClick.setOnClickListener(null);
    couponInfoClick = null;
    tvOtherMoneyClick.setOnClickListener(null);
    tvOtherMoneyClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
    tvOtherOrderClick.setOnClickListener(null);
    tvOtherOrderClick = null;
    tvOtherSetClick.setOnClickListener(null);
    tvOtherSetClick = null;
  }
}
