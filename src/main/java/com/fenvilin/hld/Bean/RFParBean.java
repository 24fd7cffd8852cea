/*
 * Holds the parsed list of baskets returned in one wallet entry. Each has a name, count, price and
 * creation time, all as text.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userWallet/findReturnUnitDetail: the baskets returned in one wallet entry.
 */
public class RFParBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when the reply lacks walletUnitList.
         */
        private List<WalletUnitListBean> walletUnitList;

        public List<WalletUnitListBean> getWalletUnitList() {
            return walletUnitList;
        }

        public static class WalletUnitListBean {
            /**
             * Basket name as text.
             */
            private String unitName;
            /**
             * A count held as text, so summing needs parsing.
             */
            private String unitNumber;
            /**
             * Text, so any arithmetic first parses it, for example to BigDecimal.
             */
            private String unitPrice;
            /**
             * Kept as text, with no date parsing here.
             */
            private String createDate;

            public String getUnitName() {
                return unitName;
            }

            public String getUnitNumber() {
                return unitNumber;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
