/*
 * Shared constants for the app: the API host, an update address, the success code, page sizes and
 * the endpoint URLs built from the host. Every endpoint is HOST_IP plus a path literal joined at
 * compile time.
 */
package com.fenvilin.hld.common.utils;

/**
 * @describe 常量
 */
public class ConstVal {

    public static final String HOST_IP = "https://api.server.example/";

    //更新地址
    public static final String UPDATE_URL = "https://update.server.example/upload/helandouyonghuandroid/verson.xml";

    //全局变量
    public static final String code_success = "000"; //成功码
    /**
     * Two page sizes, 15 rows for full lists and 8 for the short variant.
     */
    public static final int PAGE_SIZE = 15;
    public static final int PAGE_SIZE_SHORT = 8;
    /**
     * Wallet, billing, coupon and order endpoints follow.
     */
    public static final String doLogin = HOST_IP + "/app/user/login";
    public static final String getUserMoney = HOST_IP + "/app/user/getWalletByUserId";
    public static final String getMoneyActivity = HOST_IP + "/app/reductionactivity/getReductionActivity";
    public static final String getMoneyList1 = HOST_IP + "/app/wallet/balancedesc";
    public static final String getMoneyList2 = HOST_IP + "/app/wallet/cashPledgedesc";
    public static final String getOrderRecord = HOST_IP + "/app/wallet/billingRecords";
    public static final String getOrderDetail = HOST_IP + "/app/wallet/billingRecordsDetail";
    public static final String couponListQuery = HOST_IP + "/app/shopUserDiscountcoupon/getUserDiscountcoupon";   //优惠卷列表
    public static final String newCouponQuery = HOST_IP + "/app/shopUserDiscountcoupon/getIsRead";
    public static final String getLastOrderDetail = HOST_IP + "/app/order/getLastOrderDetail";

    /**
     * Unread message count and message list endpoints, plus the order count by status.
     */
    public static final String getNewMessageNum = HOST_IP + "/app/user/getUnreadMessageNumberByUserId";
    public static final String getMessageList = HOST_IP + "/app/infor/getShopInformationList";
    public static final String doMessageReaded = HOST_IP + "/app/infor/getShopInformContext";
    public static final String byStatusGetOrderNumber = HOST_IP + "/app/order/byStatusGetOrderNumber";

    /**
     * Profile edits: head picture, login code, nickname, user data and user code.
     */
    public static final String uploadHeadPic = HOST_IP + "/app/user/modifypic";
    public static final String getMsgCode = HOST_IP+"/app/user/loginGetCode";
    public static final String uploadNickName = HOST_IP+"/app/user/updatenickname";
    public static final String uploadUser = HOST_IP+"/app/user/updateUserMsg";
    public static final String getUserCode = HOST_IP+"/app/user/getUserCode";

    /**
     * Role and authentication lookups for the current user.
     */
    public static final String getUserIsBoss = HOST_IP+"/app/user/getUserIsBoss";
    public static final String getUserAuthInfo = HOST_IP+"/app/user/getAuerbach";

}
