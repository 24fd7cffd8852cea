/*
 * Binds the title and picture views of AccountEditImageActivity into its fields, and routes clicks
 * on the back, edit and save views to its onViewClicked. It keeps the click views so unbind can
 * detach their listeners and clear every reference. After that, a second unbind throws.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class AccountEditImageActivity_ViewBinding implements Unbinder {
  private AccountEditImageActivity target;

  private View backClick;
  private View tvEditClick;
  private View tvSaveClick;

  @UiThread
  public AccountEditImageActivity_ViewBinding(AccountEditImageActivity target) {
    // Without a given root, views are looked up from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountEditImageActivity_ViewBinding(final AccountEditImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, fails at once with an exception naming the field
    // instead of leaving it null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveClick = view;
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
    AccountEditImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the bindings as released, which is what the check above
    // tests.
    this.target = null;

    target.title = null;
    target.imgPic = null;

    backClick.setOnClickListener(null);
    backClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
  }
}
