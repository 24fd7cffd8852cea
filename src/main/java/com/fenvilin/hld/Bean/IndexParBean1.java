/*
 * Holds one result record as a mutable tree: the outer object carries a success flag, an error
 * code, a message and a body, the body wraps a single item, and the item carries its prices, stock
 * and category fields. Data enters only through the setters and leaves through the getters, which
 * store and return the same references with no copying or checks. Nothing here requires setBody or
 * setShopItem to run before the matching getter, so reading first simply yields null. Unset fields
 * keep Java defaults: false for the flag, 0 or 0.0 for numbers and null for strings and nested
 * objects.
 */
package com.fenvilin.hld.Bean;

public class IndexParBean1 {

    /**
     * Starts false, so a freshly built instance reads as unsuccessful until setSuccess(true) is
     * called; errorCode and msg are independent and are not kept in step with it.
     */
    private boolean success;
    private String errorCode;
    private String msg;

    /**
     * Null until setBody runs; a caller walking getBody().getShopItem() must check each step,
     * since either link may be null.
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

    /**
     * Stores the reference, not a copy, so later changes made through the caller's BodyBean are
     * visible through getBody.
     */
    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Declared static, so it can be created on its own as new IndexParBean1.BodyBean() without an
     * enclosing IndexParBean1 instance.
     */
    public static class BodyBean {

        /**
         * Holds exactly one item, unlike the list-based bodies of IndexParBean2 and IndexParBean3.
         */
        private ShopItemBean shopItem;

        public ShopItemBean getShopItem() {
            return shopItem;
        }

        /**
         * Passing null clears the item, after which getShopItem returns null.
         */
        public void setShopItem(ShopItemBean shopItem) {
            this.shopItem = shopItem;
        }

        /**
         * Carries one item's fields; its field set matches the list items of IndexParBean2 and
         * IndexParBean3 plus shopItemsDetail.
         */
        public static class ShopItemBean {
            private String id;
            private String title;
            private String mainpic;
            /**
             * Like the other double fields, this defaults to 0.0 if never assigned, so 0.0 cannot
             * tell an unset amount from a real zero.
             */
            private double cashPledge;
            private String intro;
            private double norms;
            /**
             * Kept as a String while the other price fields are doubles, so arithmetic needs
             * parsing first, e.g. Double.parseDouble("12.5") gives 12.5, while non-numeric text
             * throws NumberFormatException and null throws NullPointerException.
             */
            private String sellPrice;
            private double oneMoney;
            private String memberBuy;
            private double vipOneMoney;
            private double normSellPrice;
            private double normOneMoney;
            private double vipSellPrice;
            private String vessel;
            private String priceUnit;
            /**
             * Text rather than a boolean, so any meaning of its values is left to the code that
             * reads it.
             */
            private String whetherWeight;
            private String shopTypeId;
            private String shopTypeName;
            /**
             * Whole-number count that defaults to 0 when never set, so an unset value is
             * indistinguishable from an explicit 0.
             */
            private int inventory;
            private int limitAmount;
            private String shopTypeParentId;
            private String shopTypeParentName;
            /**
             * Stored as one String; no structure is imposed on its contents here.
             */
            private String shopItemsDetail;

            /**
             * Accessors in this class are plain pass-through: getters return the field as stored
             * and setters overwrite it with no validation, so negative or NaN prices are accepted
             * as given.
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

            public String getShopItemsDetail() {
                return shopItemsDetail;
            }

            public void setShopItemsDetail(String shopItemsDetail) {
                this.shopItemsDetail = shopItemsDetail;
            }
        }
    }
}
