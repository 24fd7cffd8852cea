/*
 * Holds three string fields, named as icon and page addresses, each set and read on its own with
 * no validation; unset fields return null.
 */
package com.fenvilin.hld.Bean;

public class ShopStaseBean2 {
    private String vipIconUrl;
    private String carIconUrl;
    private String myCenterUrl;

    public String getVipIconUrl() {
        return vipIconUrl;
    }

    public void setVipIconUrl(String vipIconUrl) {
        this.vipIconUrl = vipIconUrl;
    }

    public String getCarIconUrl() {
        return carIconUrl;
    }

    public void setCarIconUrl(String carIconUrl) {
        this.carIconUrl = carIconUrl;
    }

    public String getMyCenterUrl() {
        return myCenterUrl;
    }

    public void setMyCenterUrl(String myCenterUrl) {
        this.myCenterUrl = myCenterUrl;
    }
}
