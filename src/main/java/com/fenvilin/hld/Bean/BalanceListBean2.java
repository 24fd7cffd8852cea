/*
 * Holds one parsed page of wallet detail entries. Each entry carries a type code, a display name
 * for that type, the amount, the creation time and the running balance, all as text. The type code
 * decides which detail reply applies to an entry.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userWallet/userWalletDetailList: one page of wallet entries; type "1" returned
 * baskets, "2" refunds and extra charges, "3" returned goods, "4" after-sales.
 */
public class BalanceListBean2 extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null if the reply lacks walletDetailList.
         */
        private List<WalletDetailListBean> walletDetailList;

        public List<WalletDetailListBean> getWalletDetailList() {
            return walletDetailList;
        }

        public static class WalletDetailListBean {
            private String id;
            /**
             * The code is text, so compare with equals("1") and not ==; typeName carries the label
             * to show.
             */
            private String type;
            private String typeName;
            /**
             * Text, so amounts stay exactly as sent until parsed.
             */
            private String money;
            /**
             * Kept as text; no date parsing happens here.
             */
            private String createDate;
            /**
             * The balance after this entry.
             */
            private String currentBalance;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getMoney() {
                return money;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * Text, so it needs parsing before any comparison or sum.
             */
            public String getCurrentBalance() {
                return currentBalance;
            }
        }
    }
}
