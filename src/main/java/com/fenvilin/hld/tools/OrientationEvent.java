/*
 * Sorts the device's tilt angle into portrait or landscape and logs only when that class changes.
 * startOrientationChangeListener builds and enables the listener. mCurrentOrient holds the latest
 * reading and mScreenProtrait holds the last logged state, which starts as portrait.
 */
package com.fenvilin.hld.tools;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationEvent {
    /**
     * 手机方向监听类
     */
    private OrientationEventListener mOrientationListener;
    /**
     * 屏幕旋转角度监听
     */
    private boolean mScreenProtrait = true; // 屏幕是否为竖屏
    private boolean mCurrentOrient = false;



    /**
     * 手机感应响应
     */
    private final void startOrientationChangeListener(Context mContext) {
        mOrientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int rotation) {

                // Angles within 45 degrees of upright or upside down count as portrait: 0–45, 315
                // and up, and 135–225. So 30 and 180 are portrait, while 90 and 270 fall into the
                // landscape branch. A reading of -1, which the listener reports while the device
                // lies flat, matches neither branch, so both flags stay as they are.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315)
                        || ((rotation >= 135) && (rotation <= 225))) {
                    mCurrentOrient = true;
                    // The log line fires only on a transition, so a first portrait reading logs
                    // nothing, since mScreenProtrait already starts as true.
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        LogUtil.d("手机竖拿","Screen orientation changed from Landscape to Portrait!");

                    }
                } else if (((rotation > 45) && (rotation < 135)) || ((rotation > 225) && (rotation < 315))){
                    mCurrentOrient = false;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        LogUtil.d("手机平拿","Screen orientation changed from Portrait to Landscape!");
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

}
