/*
 * Holds the parsed list of recharge cards on sale. Each card has an id, a title and a price, plus
 * an isClick flag that starts null and is changed on screen through its setter.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/item/sellCardList: the recharge cards on sale.
 */
public class SellCardBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null if the reply lacks collectList.
         */
        private List<CollectListBean> collectList;

        public List<CollectListBean> getCollectList() {
            return collectList;
        }

        public static class CollectListBean {
            /**
             * Identifies the card to buy.
             */
            private String id;
            private String title;
            /**
             * A double, so a price such as 0.1 is held only approximately.
             */
            private double sellPrice;
            /**
             * Not in the reply: "1" for the card picked on screen, "0" otherwise.
             */
            private String isClick;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public String getIsClick() {
                return isClick;
            }

            /**
             * The only setter in this reply; leaving it unset keeps null, which equals neither "1"
             * nor "0".
             */
            public void setIsClick(String isClick) {
                this.isClick = isClick;
            }
        }
    }
}
