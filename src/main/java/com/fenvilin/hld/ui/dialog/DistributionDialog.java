/*
 * Dialog that only inflates its layout resource; it binds no views, wires no listeners and ignores
 * any results delivered to it. The host activity passed in must be a FragmentActivity, since
 * setActivity casts it.
 */
package com.fenvilin.hld.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataDialog;

public class DistributionDialog extends BaseDataDialog {
    Activity mActivity;

    public DistributionDialog(@NonNull Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected FragmentActivity setActivity() {
        // The cast throws ClassCastException when the host is a plain Activity.
        return (FragmentActivity) mActivity;
    }

    @Override
    protected Class getThisClass() {
        return DistributionDialog.class;
    }

    @Override
    protected void initBaseView() {

    }

    @Override
    public void OnResultData(String type, String Data) {

    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_distrbution;
    }
}
