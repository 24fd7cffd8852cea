/*
 * Holds the parsed list of shop notices, each with a single text field.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/item/getShopNoticeList: the shop notices shown one after another.
 */
public class ShopNoticeListBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null if the reply has no noticeList key; an empty list means no notices.
         */
        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public static class NoticeListBean {
            /**
             * Holds the notice text itself despite the name; it has no link to an Android Context.
             */
            private String context;

            public String getContext() {
                return context;
            }
        }
    }
}
