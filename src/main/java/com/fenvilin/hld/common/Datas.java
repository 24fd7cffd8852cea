package com.fenvilin.hld.common;

/**
 * Intent 传值的 key
 */
public class Datas {
    public static final String useableList = "useableList";//可用优惠券
    public static final String disabledList = "disabledList";//不可用优惠券
    public static final String couponId = "couponId";//选中的优惠券ID
}
