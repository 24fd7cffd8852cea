/*
 * Holds one parsed page of balance or deposit entries. Each WalletBean carries id, description,
 * amount, date and balance as text. The bean holds no paging state; the page is chosen by the
 * request.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/wallet/balancedesc and /app/wallet/cashPledgedesc: one page of balance or basket
 * deposit entries.
 */
public class BalanceListBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when the reply has no wallet key; an empty page gives an empty list.
         */
        private List<WalletBean> wallet;

        public List<WalletBean> getWallet() {
            return wallet;
        }

        public static class WalletBean {
            /**
             * Entry identifier as text.
             */
            private String id;
            private String detail;
            /**
             * Text, so a sign or decimals are kept exactly as the server sent them.
             */
            private String money;
            /**
             * Text with no parsing or format check done here.
             */
            private String date;
            /**
             * The balance after this entry.
             */
            private String currentBalance;

            public String getId() {
                return id;
            }

            public String getDetail() {
                return detail;
            }

            public String getMoney() {
                return money;
            }

            public String getDate() {
                return date;
            }

            /**
             * A text snapshot, so comparing entries means parsing it first.
             */
            public String getCurrentBalance() {
                return currentBalance;
            }
        }
    }
}
