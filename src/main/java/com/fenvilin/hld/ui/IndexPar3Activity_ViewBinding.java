/*
 * Binds IndexPar3Activity's five view fields by id, including the no-data text, and nulls them in
 * unbind. A null target means the binding was already released.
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

public class IndexPar3Activity_ViewBinding implements Unbinder {
    private IndexPar3Activity target;

    @UiThread
    public IndexPar3Activity_ViewBinding(IndexPar3Activity target) {
        // The decor view serves as the lookup root, covering the activity's full window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexPar3Activity_ViewBinding(IndexPar3Activity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type throws, with the field name
        // in the message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexPar3Activity target = this.target;
        // Guards against a double unbind; target is cleared before the fields, so a second call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.imgRight = null;
        target.rvData = null;
        target.tvNoData = null;
    }
}
