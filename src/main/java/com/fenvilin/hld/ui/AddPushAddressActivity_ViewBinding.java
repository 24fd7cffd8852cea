/*
 * Fills the twelve view fields of AddPushAddressActivity from its layout by ID and clears them
 * again on unbind; no listeners are attached here, because the activity sets its own in
 * initBaseView.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class AddPushAddressActivity_ViewBinding implements Unbinder {
  private AddPushAddressActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public AddPushAddressActivity_ViewBinding(AddPushAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its ID is missing from source or the view is not of the given type, and
   * the quoted text names the field in that error.
   */
  @UiThread
  public AddPushAddressActivity_ViewBinding(AddPushAddressActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.linAddress1 = Utils.findRequiredViewAsType(source, R.id.lin_address1, "field 'linAddress1'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.linAddress2 = Utils.findRequiredViewAsType(source, R.id.lin_address2, "field 'linAddress2'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.linAddress3 = Utils.findRequiredViewAsType(source, R.id.lin_address3, "field 'linAddress3'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.linAddress4 = Utils.findRequiredViewAsType(source, R.id.lin_address4, "field 'linAddress4'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  /**
   * May run only once: target is cleared first, so a second call hits the null check and throws.
   * Because no listeners were attached here, only the fields are reset, and listeners the activity
   * set stay on the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddPushAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.imgRight = null;
    target.tvAddress1 = null;
    target.linAddress1 = null;
    target.etAddress = null;
    target.linAddress2 = null;
    target.etName = null;
    target.linAddress3 = null;
    target.etPhone = null;
    target.linAddress4 = null;
    target.tvCommit = null;
  }
}
