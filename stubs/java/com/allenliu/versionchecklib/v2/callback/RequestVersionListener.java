// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2): only the members the app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.support.annotation.Nullable;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Answer of the version request: the app reads the body and returns what to offer, or null for nothing. */
public interface RequestVersionListener {
    @Nullable
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
