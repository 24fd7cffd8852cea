/*
 * Holds a result with success, errorCode and msg plus a body carrying order-payment device flags,
 * member state and account fields. Both classes only store and return values, with no validation
 * or derived fields, and, unlike ShopListBean, neither implements Serializable.
 */
package com.fenvilin.hld.Bean;

public class SystemTimeBean {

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
     * Fields are declared among the methods, which Java allows without any change in behavior.
     * Both boolean flags default to false when never set, which reads the same as an explicit
     * false.
     */
    public static class BodyBean {
        private boolean orderFlag;//订单支付流程  false标识无需绑定设备  true标识 需要绑定设备

        private boolean otherOrderFlag;//订单支付流程  false标识无需校验设备  true标识 需要校验设备

        public boolean isOtherOrderFlag() {
            return otherOrderFlag;
        }

        public void setOtherOrderFlag(boolean otherOrderFlag) {
            this.otherOrderFlag = otherOrderFlag;
        }

        private String walletPassword;

        /**
         * vipState is text, so test it with equals, as in "2".equals(vipState); a null value
         * matches none of the three listed states.
         */
        private String vipState;//会员状态  0 过期   1未开通   2已开通

        private String deviceId;


        private String validityTime;//会员开始时间

        /**
         * validityDay is text, so a numeric comparison of remaining days needs Integer.parseInt,
         * which throws NumberFormatException on non-numeric text.
         */
        private String validityDay;//会员剩余天数


        private String phone;

        public String getValidityDay() {
            return validityDay;
        }

        public void setValidityDay(String validityDay) {
            this.validityDay = validityDay;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        public String getValidityTime() {
            return validityTime;
        }

        public void setValidityTime(String validityTime) {
            this.validityTime = validityTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(boolean orderFlag) {
            this.orderFlag = orderFlag;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getWalletPassword() {
            return walletPassword;
        }

        public void setWalletPassword(String walletPassword) {
            this.walletPassword = walletPassword;
        }
    }
}
