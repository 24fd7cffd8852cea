/*
 * Holds the parsed list of goods returned in one wallet entry. Each item has a name, the returned
 * weight, a unit price and a picture URL, all as text.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userWallet/returnGoodsDetail: the goods returned in one wallet entry.
 */
public class ROGParBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when the reply has no walletUnitList key.
         */
        private List<WalletUnitListBean> walletUnitList;

        public List<WalletUnitListBean> getWalletUnitList() {
            return walletUnitList;
        }

        public static class WalletUnitListBean {
            private String goodsName;
            /**
             * Decimal text, so a value such as "2.5" must be parsed before it is multiplied by
             * goodsOneMoney.
             */
            private String returnWeight;
            /**
             * Unit price as text, paired with returnWeight.
             */
            private String goodsOneMoney;
            /**
             * A picture address used as it is, with no check here.
             */
            private String goodsPicUrl;

            public String getGoodsName() {
                return goodsName;
            }

            public String getReturnWeight() {
                return returnWeight;
            }

            public String getGoodsOneMoney() {
                return goodsOneMoney;
            }

            public String getGoodsPicUrl() {
                return goodsPicUrl;
            }
        }
    }
}
