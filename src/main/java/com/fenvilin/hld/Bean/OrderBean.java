/*
 * Gathers an order's details as public fields with no accessors or logic; amounts, coordinates and
 * dates are all Strings, and two lists hold the line items and the shop results.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

public class OrderBean {
    public String id;

    public String orderNumber;

    public String username;
    public String latitude;
    public String station;
    public String price;
    public String leaveWord;
    public String longitude;
    public String itemNumber;
    public String date;
    public String status;
    public String payMent;
    public String stationid;
    public String payTime;
    public String refundDate;
    public String claimGoodsDate;
    public String stationPhone;

    /**
     * Null until assigned, so readers must handle null separately from an empty list.
     */
    public List<OrderItemBean> items;

    public String allPrice;
    public String cause;
    public String discountMoney;
    public String endTime;
    public String grossSpread;
    public String realPrice;
    public String stationUserName;
    public List<OutResult> shoplist;
}
