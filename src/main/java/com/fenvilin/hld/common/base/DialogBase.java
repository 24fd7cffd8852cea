/*
 * A dialog built from a theme and a layout resource, with the layout set as its content at
 * construction.
 */
package com.fenvilin.hld.common.base;

import android.app.Dialog;
import android.content.Context;

public class DialogBase extends Dialog {

    public DialogBase(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
