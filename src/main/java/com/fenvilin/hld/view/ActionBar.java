package com.fenvilin.hld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面标题栏：返回键、标题等子控件写在布局里
 */
public class ActionBar extends RelativeLayout {

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
