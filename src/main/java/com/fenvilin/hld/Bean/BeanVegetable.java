package com.fenvilin.hld.Bean;

import java.io.Serializable;

/**
 * A product as the item lists, the cart and the local database hold it, or a recharge card
 * (id, title, mainpic, sellPrice, reallyPrice, intro). Serializable: cart lists travel in Intent
 * extras.
 */
public class BeanVegetable implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_norms;
    public String goods_detail;
    public String goods_number;
    /**
     * JSON text holding vessel, priceUnit, whetherWeight and inventory.
     */
    public String vessel;
    public String shopTypeId;
    public String shopTypeName;
    public double goods_price;
    public double goods_sellPrice;
    public double goods_deposit;
    public int goods_amount;
    public int inventory;

    public String id;
    public String title;
    public String mainpic;
    public String intro;
    public double sellPrice;
    public double reallyPrice;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_norms() {
        return goods_norms;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public String getVessel() {
        return vessel;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public double getGoods_sellPrice() {
        return goods_sellPrice;
    }

    public double getGoods_deposit() {
        return goods_deposit;
    }

    public int getGoods_amount() {
        return goods_amount;
    }
}
