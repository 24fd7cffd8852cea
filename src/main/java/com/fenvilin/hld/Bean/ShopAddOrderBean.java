/*
 * Holds one item for building an order, with every value, counts and prices included, stored as a
 * String. The constructor fills five fields at once, while advanceSalePrice is set only through
 * its setter.
 */
package com.fenvilin.hld.Bean;

public class ShopAddOrderBean {
    /**
     * Stays null after construction unless setAdvanceSalePrice is called, since the constructor
     * does not touch it.
     */
    private String advanceSalePrice;

    public String getAdvanceSalePrice() {
        return advanceSalePrice;
    }

    public void setAdvanceSalePrice(String advanceSalePrice) {
        this.advanceSalePrice = advanceSalePrice;
    }

    /**
     * Declaring this constructor means Java supplies no no-argument one, so new ShopAddOrderBean()
     * does not compile; all five values must be passed, though any of them may be null.
     */
    public ShopAddOrderBean(String shopId, String number, String itemPrice, String shopTypeParentId, String framePrice) {
        this.shopId = shopId;
        this.number = number;
        this.itemPrice = itemPrice;
        this.shopTypeParentId = shopTypeParentId;
        this.framePrice = framePrice;
    }

    private String shopId;
    private String number;
    private String itemPrice;
    private String shopTypeParentId;
    private String framePrice;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getShopTypeParentId() {
        return shopTypeParentId;
    }

    public void setShopTypeParentId(String shopTypeParentId) {
        this.shopTypeParentId = shopTypeParentId;
    }

    public String getFramePrice() {
        return framePrice;
    }

    public void setFramePrice(String framePrice) {
        this.framePrice = framePrice;
    }
}
