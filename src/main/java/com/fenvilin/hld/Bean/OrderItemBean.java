/*
 * Describes one order line with public String fields; lastorder holds its nested records as
 * string-to-string maps rather than typed objects like OutOrder.
 */
package com.fenvilin.hld.Bean;

import java.util.List;
import java.util.Map;

public class OrderItemBean {
    public List<Map<String, String>> lastorder;
    public String itemid;
    public String imgpath;
    public String itemtitle;
    public String itemnumber;
    public String itemprice;
    public String itemUnit;
    public String priceUnit;
    public String norms;
    public String oneMoney;
    public String whetherWeight;
    public String cashPledge;
}
