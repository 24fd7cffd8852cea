package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/shopUserDiscountcoupon/getUserDiscountcoupon: the server time and the user's
 * coupons.
 */
public class CouponListBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * The server time in milliseconds, as text.
         */
        private String sysDateTime;
        private List<CouponBean> list;

        public String getSysDateTime() {
            return sysDateTime;
        }

        public List<CouponBean> getList() {
            return list;
        }
    }
}
