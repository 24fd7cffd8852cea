package com.fenvilin.hld.Bean;

import java.io.Serializable;

/**
 * One coupon of /app/shopUserDiscountcoupon/getUserDiscountcoupon. Serializable: the usable and
 * disabled lists travel in Intent extras to the coupon picker.
 */
public class CouponBean implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * Boxed, so a whole amount prints as "20.0".
     */
    private Double discountmoney;
    /**
     * The order amount the coupon needs.
     */
    private Double meetmoney;
    private String startDate;
    private String endDate;
    /**
     * The validity window, "yyyy-MM-dd HH:mm:ss".
     */
    private String indatestarttime;
    private String indateendtime;
    /**
     * 1 when the coupon may be used together with a reduction activity.
     */
    private int superpositionuse;
    /**
     * Not in the reply: set by the checkout screen.
     */
    private boolean usable;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Double getDiscountmoney() {
        return discountmoney;
    }

    public Double getMeetmoney() {
        return meetmoney;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIndatestarttime() {
        return indatestarttime;
    }

    public String getIndateendtime() {
        return indateendtime;
    }

    public int getSuperpositionuse() {
        return superpositionuse;
    }

    public boolean getUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
