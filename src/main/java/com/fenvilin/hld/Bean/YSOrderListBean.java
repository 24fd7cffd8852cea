package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/advanceSaleOrder/orderList: one page of pre-sale orders, each in the shape of the
 * order of /app/advanceSaleOrder/orderDetail (YSListParBean).
 */
public class YSOrderListBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean extends YSListParBean.BodyBean.OrderBean {
        }
    }
}
