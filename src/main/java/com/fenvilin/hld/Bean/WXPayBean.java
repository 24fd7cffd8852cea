/*
 * Holds the fields a WeChat payment request is built from, as read from the body of the pay reply.
 */
package com.fenvilin.hld.Bean;

/**
 * Reply of the WeChat pay endpoints (/app/cardPay/appwxpay, /app/vipCardPay/appwxpay): the values
 * of the WeChat PayReq.
 */
public class WXPayBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as text exactly as the reply sends it, with no parsing.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
