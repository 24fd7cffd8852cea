package com.fenvilin.hld.Bean;

/**
 * Reply of the Alipay endpoints (/app/cardPay/appzfbpay, /app/vipCardPay/appzfbpay): the order
 * string handed to PayTask.payV2.
 */
public class ZFBPayBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
