/*
 * Holds the parsed weight-difference reply, grouped by goods. Each BlanceListBean has the goods
 * name, its norms, a unit price and a list of DetailListBean. Each DetailListBean describes one
 * weighed basket: a code, the measured and unit weights, its own norms and a money total. All
 * values are text, so any computation first parses them.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userWallet/blanceDetail: per goods, the weighed baskets whose weight differed
 * from the ordered one, and the money refunded or charged for it.
 */
public class DifferencesParBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when the reply has no blanceList key; each element is one goods.
         */
        private List<BlanceListBean> blanceList;

        public List<BlanceListBean> getBlanceList() {
            return blanceList;
        }

        public static class BlanceListBean {
            /**
             * One entry per goods; its baskets are in detailList.
             */
            private String goodsName;
            private String norms;
            /**
             * Unit price as text, so parse it before multiplying by a weight.
             */
            private String oneMoney;
            /**
             * May be null or empty if no basket of this goods differed.
             */
            private List<DetailListBean> detailList;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNorms() {
                return norms;
            }

            public String getOneMoney() {
                return oneMoney;
            }

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            /**
             * The weights are decimal text in jin, read with BigDecimal.
             */
            public static class DetailListBean {
                /**
                 * Identifies a single basket.
                 */
                private String goodsCode;
                /**
                 * Parsed as BigDecimal, "10.5" minus "10" gives exactly 0.5, which double
                 * arithmetic may not.
                 */
                private String goodsWeight;
                /**
                 * Stands beside goodsWeight, so the two can be compared basket by basket.
                 */
                private String unitWeight;
                /**
                 * Separate from the goods-level norms, so a basket can carry its own value.
                 */
                private String norms;
                /**
                 * Text, so sign and decimals stay exactly as the server sent them.
                 */
                private String totalMoney;

                public String getGoodsCode() {
                    return goodsCode;
                }

                public String getGoodsWeight() {
                    return goodsWeight;
                }

                public String getUnitWeight() {
                    return unitWeight;
                }

                public String getNorms() {
                    return norms;
                }

                public String getTotalMoney() {
                    return totalMoney;
                }
            }
        }
    }
}
