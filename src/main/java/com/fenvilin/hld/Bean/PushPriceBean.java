package com.fenvilin.hld.Bean;

/**
 * Reply of /app/order/getDistributionPrice: the delivery fee for the user and the station that
 * delivers.
 */
public class PushPriceBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Primitive: the checkout compares it with == against the fee it showed.
         */
        private double distributionPrice;
        private String distributionStationId;

        public double getDistributionPrice() {
            return distributionPrice;
        }

        public String getDistributionStationId() {
            return distributionStationId;
        }
    }
}
