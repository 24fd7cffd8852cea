/*
 * TextView that always reports itself as focused and passes only focus gains to the superclass.
 * TextView runs a marquee only while the view is focused or selected, so text set to scroll keeps
 * moving even when real focus goes elsewhere.
 */
package com.fenvilin.hld.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView") //直接继承TextView，关闭对应的lint检查
public class ForcedTextView extends TextView {

    public ForcedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 监听焦点发生改变
     * <p/>
     * 只在获得焦点时交给父类处理,失去焦点时忽略
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        // Losing focus is swallowed here, so the superclass never runs its focus-loss handling.
        if (gainFocus) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
    }

    /**
     * 窗口焦点发生改变,只处理获得焦点的情况
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Same rule for window focus: a window losing focus is not forwarded.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * 将该view强制作为焦点源
     */
    @Override
    public boolean isFocused() {
        // Returned unconditionally, whatever the real focus state.
        return true;
    }
}
