/*
 * Holds the parsed after-sales detail reply: a list of items, each with a name, an amount and
 * remarks, all as text. Getters are the only access.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userWallet/aftersalesDetail: the items of one after-sales wallet entry.
 */
public class AftersalesDetailBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null if the body has no walletUnitList key.
         */
        private List<WalletUnitListBean> walletUnitList;

        public List<WalletUnitListBean> getWalletUnitList() {
            return walletUnitList;
        }

        public static class WalletUnitListBean {
            private String itemsName;
            /**
             * Text rather than a number, so arithmetic needs parsing first, for example with
             * BigDecimal to keep "12.30" exact.
             */
            private String aftersalesMoney;
            /**
             * May be empty; the bean does not check it.
             */
            private String remarks;

            public String getItemsName() {
                return itemsName;
            }

            public String getAftersalesMoney() {
                return aftersalesMoney;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
