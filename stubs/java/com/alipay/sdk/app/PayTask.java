// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service: only the member the app calls; no payment is ever made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Alipay payment: there is no Alipay here, so every order comes back unpaid, as if the user cancelled. */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answer map with resultStatus, result and memo; resultStatus "6001" = cancelled by the user. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
