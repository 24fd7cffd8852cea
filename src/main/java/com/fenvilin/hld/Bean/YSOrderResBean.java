package com.fenvilin.hld.Bean;

/**
 * Reply of /app/advanceSaleOrder/addOrder: the new pre-sale order and the deposit to pay.
 */
public class YSOrderResBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String orderid;
        private double price;

        public String getOrderid() {
            return orderid;
        }

        public double getPrice() {
            return price;
        }
    }
}
