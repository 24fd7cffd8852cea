/*
 * Fits the content view to the visible window area. It hooks a global layout listener onto the
 * view. After each layout pass it reads the visible frame and sets the view's height to the
 * frame's bottom when that value has changed.
 */
package com.fenvilin.hld.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的手机上，把内容的高度限制在可见区域内，不被导航栏挡住
 */
public class AndroidWorkaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // A zero id means the framework has no such resource, which counts as no navigation bar.
        return id > 0 && rs.getBoolean(id);
    }

    /** content 为 Activity 的 android.R.id.content */
    public static void assistActivity(View content) {
        // The listener it registers keeps the instance alive, so nothing else needs to hold it.
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // usableHeightPrevious starts at 0, so the first pass with a nonzero bottom sets the
        // height. Later passes act only when the bottom moves.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
