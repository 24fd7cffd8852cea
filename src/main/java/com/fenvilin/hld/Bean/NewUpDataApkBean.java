package com.fenvilin.hld.Bean;

/**
 * The static file apk/updata_apk.json (no envelope): the app-store update switch and the test
 * switch.
 */
public class NewUpDataApkBean {
    /**
     * 1 shows the app-store update.
     */
    private int isYYBUpdata;
    private String updataApkUrl;
    /**
     * 1 skips the basket deposit check at checkout.
     */
    private int testType;

    public int getIsYYBUpdata() {
        return isYYBUpdata;
    }

    public String getUpdataApkUrl() {
        return updataApkUrl;
    }

    public int getTestType() {
        return testType;
    }
}
