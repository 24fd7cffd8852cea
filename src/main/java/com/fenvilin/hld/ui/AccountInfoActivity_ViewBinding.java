/*
 * Wires the account-info screen's layout into AccountInfoActivity: the constructor looks up each
 * required view by ID and stores it in the activity's field. For eight of those views it also
 * attaches a click listener that forwards to the activity's single onViewClicked method. The views
 * that got listeners are kept in this object's own fields, so unbind can later detach each
 * listener and drop every reference. Construction must happen on the UI thread after the layout is
 * set, and unbind may run only once per binding.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;
import com.fenvilin.hld.view.ActionBar;
import com.fenvilin.hld.view.RoundedImageView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind clears it and uses it as the marker that the
   * binding is still live.
   */
  private AccountInfoActivity target;

  /**
   * Each View field below keeps the same instance the listener was set on, so unbind can clear
   * listeners even after the activity's own fields are nulled; backView has no activity field at
   * all, making it the only reference to that view here.
   */
  private View layAddressView;

  private View imgShop1View;

  private View imgShop2View;

  private View selectPicView;

  private View saveView;

  private View layHeadView;

  private View layNameView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content is
   * reachable; the window must already hold the inflated layout, otherwise the lookups below fail.
   */
  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is absent or the view has the wrong type, and the quoted
   * description names the field or method that needed it, so a layout that drops one of these IDs
   * fails here rather than later with a null field.
   */
  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so the field
    // assignment and the listener both use the same instance.
    view = Utils.findRequiredView(source, R.id.layAddress, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.layAddress, "field 'layAddress'", RelativeLayout.class);
    layAddressView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // released, so a double tap does not call onViewClicked twice; the activity tells the eight
    // sources apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shop1, "field 'imgShop1' and method 'onViewClicked'");
    target.imgShop1 = Utils.castView(view, R.id.img_shop1, "field 'imgShop1'", ImageView.class);
    imgShop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shop2, "field 'imgShop2' and method 'onViewClicked'");
    target.imgShop2 = Utils.castView(view, R.id.img_shop2, "field 'imgShop2'", ImageView.class);
    imgShop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectPic, "field 'tvSelectPic' and method 'onViewClicked'");
    target.tvSelectPic = Utils.castView(view, R.id.tv_selectPic, "field 'tvSelectPic'", TextView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are only looked up; no listener is attached, so they need no matching View
    // field for unbind.
    target.invitationCodeEt = Utils.findRequiredViewAsType(source, R.id.invitation_code_et, "field 'invitationCodeEt'", EditText.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", ActionBar.class);
    view = Utils.findRequiredView(source, R.id.layHead, "field 'layHead' and method 'onViewClicked'");
    target.layHead = Utils.castView(view, R.id.layHead, "field 'layHead'", RelativeLayout.class);
    layHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layName, "field 'layName' and method 'onViewClicked'");
    target.layName = Utils.castView(view, R.id.layName, "field 'layName'", RelativeLayout.class);
    layNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.invitationCodeLeftTv = Utils.findRequiredViewAsType(source, R.id.invitation_code_left_tv, "field 'invitationCodeLeftTv'", TextView.class);
    target.invitationCodeLayout = Utils.findRequiredViewAsType(source, R.id.invitation_code_layout, "field 'invitationCodeLayout'", RelativeLayout.class);
    // The back view has no activity field; its description names only the method it feeds.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run only once: the first call clears target, and the null check turns any second call into
   * an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layAddress = null;
    target.imgShop1 = null;
    target.imgShop2 = null;
    target.tvSelectPic = null;
    target.tvSave = null;
    target.invitationCodeEt = null;
    target.layTitle = null;
    target.layHead = null;
    target.layName = null;
    target.rvData = null;
    target.invitationCodeLeftTv = null;
    target.invitationCodeLayout = null;

    // Listeners are removed through the saved views, not the activity's fields, which were nulled
    // just above; this drops the anonymous listeners and, with them, their captured reference to
    // the activity.
    layAddressView.setOnClickListener(null);
    layAddressView = null;
    imgShop1View.setOnClickListener(null);
    imgShop1View = null;
    imgShop2View.setOnClickListener(null);
    imgShop2View = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    layHeadView.setOnClickListener(null);
    layHeadView = null;
    layNameView.setOnClickListener(null);
    layNameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
