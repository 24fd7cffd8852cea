/*
 * Reports whether the device currently has an active network.
 */
package com.fenvilin.hld.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 联网工具
 */
public class Wang {

    /**
     * 判断是否连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context returns false instead of throwing.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Any active network counts as connected, even if it cannot actually reach the
            // internet.
            if (mNetworkInfo != null) {
                return true;//已联网
            }else {
                return false;//没有联网
            }
        }
        return false;
    }
}
