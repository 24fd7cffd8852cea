/*
 * Holds a result with success, errorCode and msg plus a body that wraps a single order record
 * rather than a list. The record carries item, quantity, presale, payment and date details. Every
 * getter returns exactly what was set; nothing is computed, parsed or checked, and no class here
 * implements Serializable. Reading an order needs both getBody() and getOrder() to be non-null,
 * because each stays null until it is set.
 */
package com.fenvilin.hld.Bean;

public class YSListParBean {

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
     * Static nested, so it and OrderBean can each be built on their own without an enclosing
     * instance.
     */
    public static class BodyBean {

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Unlike the item record in ShopListBean, sellPrice here is a double, so it can be used in
         * arithmetic directly. The ids, order number and status are strings and must be compared
         * with equals.
         */
        public static class OrderBean {

            private String orderId;
            private String orderNumber;
            private String itemId;
            private String itemName;
            private String itemUnit;
            private String mainpic;
            /**
             * advanceSaleStartTime, advanceSaleEndTime, payEndTime, giveDate and date are all raw
             * strings, and no format, parsing or ordering between them is enforced here.
             */
            private String advanceSaleStartTime;
            /**
             * advanceSaleMoney and deductionMoney are independent doubles; nothing here relates
             * them to sellPrice, number or each other, and unset values read as 0.0.
             */
            private double advanceSaleMoney;
            private double deductionMoney;
            private String advanceSaleEndTime;
            /**
             * No range check is made. Multiplying it by a double price, as in 3 * 12.5, gives
             * 37.5, but sums of such double amounts can carry rounding error, as 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private int number;
            private String payEndTime;
            private String giveDate;
            private String date;
            private double  sellPrice;
            /**
             * Free text: the setter accepts any value, and this class defines no set of allowed
             * statuses.
             */
            private String status;
            private double oneMoney;
            private String whetherWeight;
            private String priceUnit;
            /**
             * A double here, as in ShopListBean, while whetherWeight and priceUnit are strings; no
             * unit conversion between them happens in this class.
             */
            private double norms;
            private String shopTypeParentId;

            public String getItemUnit() {
                return itemUnit;
            }

            public void setItemUnit(String itemUnit) {
                this.itemUnit = itemUnit;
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

            public String getShopTypeParentId() {
                return shopTypeParentId;
            }

            public void setShopTypeParentId(String shopTypeParentId) {
                this.shopTypeParentId = shopTypeParentId;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getMainpic() {
                return mainpic;
            }

            public void setMainpic(String mainpic) {
                this.mainpic = mainpic;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public double getNorms() {
                return norms;
            }

            public void setNorms(double norms) {
                this.norms = norms;
            }

            public double getOneMoney() {
                return oneMoney;
            }

            public void setOneMoney(double oneMoney) {
                this.oneMoney = oneMoney;
            }



            /**
             * Returns 0 both when the count was never set and when it was set to 0.
             */
            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getAdvanceSaleMoney() {
                return advanceSaleMoney;
            }

            public void setAdvanceSaleMoney(double advanceSaleMoney) {
                this.advanceSaleMoney = advanceSaleMoney;
            }

            public double getDeductionMoney() {
                return deductionMoney;
            }

            public void setDeductionMoney(double deductionMoney) {
                this.deductionMoney = deductionMoney;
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

            public String getGiveDate() {
                return giveDate;
            }

            public void setGiveDate(String giveDate) {
                this.giveDate = giveDate;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
