/*
 * Binds IndexPar2Activity's four view fields from the layout at construction and clears them in
 * unbind. A null target marks the binding as already released.
 */
package com.fenvilin.hld.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilin.hld.R;

public class IndexPar2Activity_ViewBinding implements Unbinder {
    private IndexPar2Activity target;

    @UiThread
    public IndexPar2Activity_ViewBinding(IndexPar2Activity target) {
        // The decor view is the lookup root, so the search covers the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexPar2Activity_ViewBinding(IndexPar2Activity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or the view has
        // another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexPar2Activity target = this.target;
        // Calling unbind twice throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.imgRight = null;
        target.rvData = null;
    }
}
