/*
 * Holds a result made of a success flag, an error code, a message and a body. The body carries a
 * count and a list of item records, each with pricing, category, stock, cart-count and presale
 * details. Every class here only stores and returns values through getters and setters, with no
 * checks, conversions or links between fields. Any rule, such as the presale fields applying only
 * when saleType is 1, must therefore be kept by callers. All three classes implement Serializable,
 * so a whole result, body and list included, can go through Java serialization as one object
 * graph.
 */
package com.fenvilin.hld.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields that are never set stay at Java defaults: success is false and errorCode, msg and body
 * are null, so callers must check body for null before reading from it.
 */
public class ShopListBean implements Serializable {

    private boolean success;
    private String errorCode;
    private String msg;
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

    /**
     * Static nested, so it can be built without a ShopListBean instance. count is a separate int
     * and is never derived from collectList, so a count of 20 alongside 10 list entries is held
     * exactly as given, and nothing here keeps the two equal.
     */
    public static class BodyBean implements Serializable{

        private int count;
        /**
         * Java serialization writes this list along with the body, so the List implementation
         * stored here must itself be serializable, or writing the graph fails with
         * NotSerializableException; an unset list is null, not empty.
         */
        private List<CollectListBean> collectList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<CollectListBean> getCollectList() {
            return collectList;
        }

        public void setCollectList(List<CollectListBean> collectList) {
            this.collectList = collectList;
        }

        /**
         * sellPrice is a String while oneMoney, the norm and vip prices and advanceSalePrice are
         * doubles, so sellPrice needs parsing before arithmetic. Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        public static class CollectListBean implements Serializable{

            private String id;
            private String title;
            private String mainpic;
            private String sellPrice;
            /**
             * Unset double fields read back as 0.0, which cannot be told apart from a real zero
             * amount.
             */
            private double norms;
            private double cashPledge;
            private String intro;
            private String vessel;
            private String priceUnit;
            private String whetherWeight;
            private String shopTypeId;
            private String shopTypeName;
            /**
             * Stock is held as text, so comparing it with shopCarNum or limitAmount needs parsing
             * first.
             */
            private String inventory;
            private double oneMoney;
            private String shopTypeParentId;
            private String shopTypeParentName;//一级分类名称
            /**
             * limitAmount and minAmount default to 0 when not set, and the bean never checks
             * shopCarNum against either of them.
             */
            private  int limitAmount;//限购数量
            /**
             * The explicit 0 matches the int default, and setShopCarNum accepts any int, negatives
             * included, so keeping the cart count in range is up to callers.
             */
            private int shopCarNum = 0;  //购物车中的数量
            /**
             * A String, so compare it with equals, as in "1".equals(saleType), not ==; calling
             * saleType.equals on a null value throws NullPointerException.
             */
            private String saleType;  //0 表示 正常   1表示  预售
            private double advanceSalePrice;//预售价   saleType=1生效

            /**
             * The presale and final-payment times are raw strings with no parsing or ordering
             * check, so a start time later than its end time is stored as is.
             */
            private String advanceSaleStartTime;//预售开始时间 saleType=1生效
            private String advanceSaleEndTime;//预售结束时间 saleType=1生效
            private String payEndTime;//尾款支付结束时间  saleType=1生效
            /**
             * Stored as given with no range check; nothing in this class applies it to any price.
             */
            private  double  scale;//尾款比例
            private  int  minAmount;//起订量

            /**
             * The setter accepts any string, so values other than N and Y are not rejected here.
             */
            private String vesselGroupFlag; //是否有规格组 N否Y是

            private String memberBuy; //是否会员购

            /**
             * The normal and member price pairs are plain fields; nothing here picks a pair from
             * memberBuy or any other field, so choosing which price to show happens outside this
             * class.
             */
            private double normOneMoney;//正常用户金额
            private double normSellPrice;//正常用户售价

            private double vipOneMoney;//会员用户金额
            private double vipSellPrice;//会员用户售价

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            public double getAdvanceSalePrice() {
                return advanceSalePrice;
            }

            public void setAdvanceSalePrice(double advanceSalePrice) {
                this.advanceSalePrice = advanceSalePrice;
            }

            public String getAdvanceSaleStartTime() {
                return advanceSaleStartTime;
            }

            public void setAdvanceSaleStartTime(String advanceSaleStartTime) {
                this.advanceSaleStartTime = advanceSaleStartTime;
            }

            public String getAdvanceSaleEndTime() {
                return advanceSaleEndTime;
            }

            public void setAdvanceSaleEndTime(String advanceSaleEndTime) {
                this.advanceSaleEndTime = advanceSaleEndTime;
            }

            public String getPayEndTime() {
                return payEndTime;
            }

            public void setPayEndTime(String payEndTime) {
                this.payEndTime = payEndTime;
            }

            public double getScale() {
                return scale;
            }

            public void setScale(double scale) {
                this.scale = scale;
            }

            public int getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(int minAmount) {
                this.minAmount = minAmount;
            }

            public String getVesselGroupFlag() {
                return vesselGroupFlag;
            }

            public void setVesselGroupFlag(String vesselGroupFlag) {
                this.vesselGroupFlag = vesselGroupFlag;
            }

            public String getMemberBuy() {
                return memberBuy;
            }

            public void setMemberBuy(String memberBuy) {
                this.memberBuy = memberBuy;
            }

            public double getNormOneMoney() {
                return normOneMoney;
            }

            public void setNormOneMoney(double normOneMoney) {
                this.normOneMoney = normOneMoney;
            }

            public double getNormSellPrice() {
                return normSellPrice;
            }

            public void setNormSellPrice(double normSellPrice) {
                this.normSellPrice = normSellPrice;
            }

            public double getVipOneMoney() {
                return vipOneMoney;
            }

            public void setVipOneMoney(double vipOneMoney) {
                this.vipOneMoney = vipOneMoney;
            }

            public double getVipSellPrice() {
                return vipSellPrice;
            }

            public void setVipSellPrice(double vipSellPrice) {
                this.vipSellPrice = vipSellPrice;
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

            public int getLimitAmount() {
                return limitAmount;
            }

            public void setLimitAmount(int limitAmount) {
                this.limitAmount = limitAmount;
            }

            public int getShopCarNum() {
                return shopCarNum;
            }

            public void setShopCarNum(int shopCarNum) {
                this.shopCarNum = shopCarNum;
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

            public String getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(String sellPrice) {
                this.sellPrice = sellPrice;
            }

            public double getNorms() {
                return norms;
            }

            public void setNorms(double norms) {
                this.norms = norms;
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

            public double getOneMoney() {
                return oneMoney;
            }

            public void setOneMoney(double oneMoney) {
                this.oneMoney = oneMoney;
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

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }
        }

    }
}
