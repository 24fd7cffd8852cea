/*
 * Holds a result record whose body carries a list of items: the outer object has a success flag,
 * an error code, a message and a body, and each list element stores one item's prices, stock and
 * category fields. Values flow in through setters and out through getters that hand back the exact
 * stored references, so the list a caller passes to setShopItemsList is the same list later read
 * and can still be changed from outside. The item type matches IndexParBean1's single item except
 * that it has no shopItemsDetail field, and its shape is the same as IndexParBean3's.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

public class IndexParBean2 {

    /**
     * Defaults to false; the three status fields are set separately, so nothing here keeps
     * errorCode or msg consistent with this flag.
     */
    private boolean success;
    private String errorCode;
    private String msg;

    /**
     * Null until assigned, so getBody().getShopItemsList() needs a null check at each level.
     */
    private BodyBean body;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * Null, not empty, until set: looping over getShopItemsList() on a fresh BodyBean throws
         * NullPointerException, whereas an empty list gives zero iterations.
         */
        private List<ShopItemsListBean> shopItemsList;

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this bean's contents.
         */
        public List<ShopItemsListBean> getShopItemsList() {
            return shopItemsList;
        }

        public void setShopItemsList(List<ShopItemsListBean> shopItemsList) {
            this.shopItemsList = shopItemsList;
        }

        /**
         * Static nested, so instances can be created directly as new
         * IndexParBean2.BodyBean.ShopItemsListBean() and then added to the list.
         */
        public static class ShopItemsListBean {
            private String id;
            private String title;
            private String mainpic;
            private double cashPledge;
            private String intro;
            private double norms;
            /**
             * Text unlike the neighbouring double prices; convert before comparing, since
             * String.compareTo puts "10" before "9".
             */
            private String sellPrice;
            private double oneMoney;
            private double vipSellPrice;
            private double vipOneMoney;
            private double normSellPrice;
            private double normOneMoney;
            /**
             * Stored as free text; this class gives its values no meaning.
             */
            private String memberBuy;
            private String vessel;
            private String priceUnit;
            private String whetherWeight;
            private String shopTypeId;
            private String shopTypeName;
            /**
             * Defaults to 0 when not set; with limitAmount also starting at 0, an unset item and
             * one explicitly given zero look the same.
             */
            private int inventory;
            private int limitAmount;
            private String shopTypeParentId;
            private String shopTypeParentName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMainpic() {
                return mainpic;
            }

            public void setMainpic(String mainpic) {
                this.mainpic = mainpic;
            }

            public double getCashPledge() {
                return cashPledge;
            }

            public void setCashPledge(double cashPledge) {
                this.cashPledge = cashPledge;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public double getNorms() {
                return norms;
            }

            public void setNorms(double norms) {
                this.norms = norms;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(String sellPrice) {
                this.sellPrice = sellPrice;
            }

            public double getOneMoney() {
                return oneMoney;
            }

            public void setOneMoney(double oneMoney) {
                this.oneMoney = oneMoney;
            }

            /**
             * The getter and setter pairs below copy values verbatim with no range checks, so
             * negative or NaN doubles pass through unchanged.
             */
            public double getVipSellPrice() {
                return vipSellPrice;
            }

            public void setVipSellPrice(double vipSellPrice) {
                this.vipSellPrice = vipSellPrice;
            }

            public double getVipOneMoney() {
                return vipOneMoney;
            }

            public void setVipOneMoney(double vipOneMoney) {
                this.vipOneMoney = vipOneMoney;
            }

            public double getNormSellPrice() {
                return normSellPrice;
            }

            public void setNormSellPrice(double normSellPrice) {
                this.normSellPrice = normSellPrice;
            }

            public double getNormOneMoney() {
                return normOneMoney;
            }

            public void setNormOneMoney(double normOneMoney) {
                this.normOneMoney = normOneMoney;
            }

            public String getMemberBuy() {
                return memberBuy;
            }

            public void setMemberBuy(String memberBuy) {
                this.memberBuy = memberBuy;
            }

            public String getVessel() {
                return vessel;
            }

            public void setVessel(String vessel) {
                this.vessel = vessel;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public String getWhetherWeight() {
                return whetherWeight;
            }

            public void setWhetherWeight(String whetherWeight) {
                this.whetherWeight = whetherWeight;
            }

            public String getShopTypeId() {
                return shopTypeId;
            }

            public void setShopTypeId(String shopTypeId) {
                this.shopTypeId = shopTypeId;
            }

            public String getShopTypeName() {
                return shopTypeName;
            }

            public void setShopTypeName(String shopTypeName) {
                this.shopTypeName = shopTypeName;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public int getLimitAmount() {
                return limitAmount;
            }

            public void setLimitAmount(int limitAmount) {
                this.limitAmount = limitAmount;
            }

            public String getShopTypeParentId() {
                return shopTypeParentId;
            }

            public void setShopTypeParentId(String shopTypeParentId) {
                this.shopTypeParentId = shopTypeParentId;
            }

            public String getShopTypeParentName() {
                return shopTypeParentName;
            }

            public void setShopTypeParentName(String shopTypeParentName) {
                this.shopTypeParentName = shopTypeParentName;
            }
        }
    }
}
