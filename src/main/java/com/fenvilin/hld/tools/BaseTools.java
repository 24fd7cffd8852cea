/*
 * Helper for sizes given in dp.
 */
package com.fenvilin.hld.tools;

import android.content.Context;

public class BaseTools {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds instead of truncating: at density 3, 10.3 dp gives 30.9 + 0.5, so 31
        // px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
