package com.fenvilin.hld.Bean;

/**
 * Reply of /app/item/getAdvanceSaleItemInfo: the dates and the deposit of a pre-sale item.
 */
public class YSShopParBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String advanceSaleEndTime;
        private String payEndTime;
        private String giveDate;
        /**
         * Decimal text, "" when there is none.
         */
        private String advanceSalePrice;

        public String getAdvanceSaleEndTime() {
            return advanceSaleEndTime;
        }

        public String getPayEndTime() {
            return payEndTime;
        }

        public String getGiveDate() {
            return giveDate;
        }

        public String getAdvanceSalePrice() {
            return advanceSalePrice;
        }
    }
}
