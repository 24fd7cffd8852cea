package com.fenvilin.hld.Bean;

/**
 * Reply of /app/order/addCardOrder: the card order to pay and its amount.
 */
public class CreateOrderBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String cardOrderid;
        private double totalPrice;

        public String getCardOrderid() {
            return cardOrderid;
        }

        public double getTotalPrice() {
            return totalPrice;
        }
    }
}
