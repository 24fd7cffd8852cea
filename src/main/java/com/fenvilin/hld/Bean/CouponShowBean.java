package com.fenvilin.hld.Bean;

/**
 * Reply of /app/pay/giveDicountcoupon: the amount of the coupon given to the user, 0 for none.
 */
public class CouponShowBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private int discountMoney;

        public int getDiscountMoney() {
            return discountMoney;
        }
    }
}
