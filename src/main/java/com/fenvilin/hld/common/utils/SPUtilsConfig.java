/*
 * Gathers fixed string keys as public constants so every caller spells each key the same way;
 * nothing here stores or reads values itself. Most constants hold text equal to their own name,
 * while USER_ID holds "id" and app holds "app_config".
 */
package com.fenvilin.hld.common.utils;

public class SPUtilsConfig {
	public final static String app = "app_config";
	/**
	 * Renaming the constant is harmless, but changing the text "id" means lookups by the new text
	 * no longer match entries written under the old one.
	 */
	public final static String USER_ID = "id";
	public final static String setPayPwd = "setPayPwd";
	public final static String isboss = "isboss";

	public final static String vipState = "vipState";
	public final static String validityTime = "validityTime";
	public final static String loginType = "loginType";
	public final static String loadPwd = "loadPwd";

	public final static String name = "name";
	public final static String mobile = "mobile";
	public final static String head_url = "head_url";

	public final static String endTime = "endTime";
	public final static String startTime = "startTime";
	public final static String ShopTypeID = "ShopTypeID";

	public final static String pushName = "pushName";
	public final static String pushAddress = "pushAddress";
	public final static String pushAddressId = "pushAddressId";
	public final static String pushTime = "pushTime";
	public final static String pushTimeId = "pushTimeId";
	public final static String pushCityJson = "pushCityJson";
	public final static String qrCode_url = "qrCode_url"; // 账户的二维码
	public final static String addressdata = "addressdata";
	public final static String openTimeStr = "openTimeStr";

	public final static String isAddShopCar = "isAddShopCar";
	public final static String isAddOtherShopCar = "isAddOtherShopCar";
}
