/*
 * Holds the app's server addresses as string constants. Most are HOST_IP joined with a path, so
 * changing HOST_IP moves every API endpoint at once. The update files hang off HTTP_UPDATA, while
 * userXY, vipXY and action are written out on their own. Each endpoint has its own constant, and
 * the presale, card and membership flows use path prefixes separate from the general order and pay
 * ones.
 */
package com.fenvilin.hld.basic;

public class NetUrl {
    //IP
    public static final String HOST_IP = "https://manager.store.example/";

    //app更新地址
    public static final String HTTP_UPDATA = HOST_IP + "apk/";

    //APP更新json
    public static final String UPDATA_URL = HTTP_UPDATA + "output.json";
    //APP更新说明
    public static final String UPDATA_APK = HTTP_UPDATA + "updata_apk.json";
    //应用首页图标
    public static final String Index_icon = HTTP_UPDATA + "index_icon.json";
    /**
     * Another JSON file in the update folder, fetched as a file rather than through an API path.
     */
    public static final String YSAgreement = HTTP_UPDATA + "YSAgreement.json";

    //接口

    public static final String station = HOST_IP + "/app/index/station";//获取当前站点名称
    public static final String sellCardList = HOST_IP + "/app/item/sellCardList";//售卡列表
    public static final String getShopNoticeList = HOST_IP + "/app/item/getShopNoticeList";//获取店铺公告

    public static final String userTypeList = HOST_IP + "/app/user/userTypeList";//获取站点所有用户类型
    /**
     * One payment endpoint per payment service for card sales; the vipCardPay pair below follows
     * the same pattern for membership cards.
     */
    public static final String appzfbCardpay = HOST_IP + "/app/cardPay/appzfbpay";//售卡支付宝购买
    public static final String appCardwxpay = HOST_IP + "/app/cardPay/appwxpay";//售卡微信购买

    public static final String VipappzfbCardpay = HOST_IP + "/app/vipCardPay/appzfbpay";//会员卡支付宝购买
    public static final String VipappCardwxpay = HOST_IP + "/app/vipCardPay/appwxpay";//会员卡微信购买


    public static final String aftersalesDetail = HOST_IP + "/app/userWallet/aftersalesDetail";//售后钱包详情
    public static final String blanceDetail = HOST_IP + "/app/userWallet/blanceDetail";//余额钱包详情
    public static final String returnGoodsDetail = HOST_IP + "/app/userWallet/returnGoodsDetail";//待归件钱包详情
    public static final String userWalletDetailList = HOST_IP + "/app/userWallet/userWalletDetailList";//余额  售后  待归件钱包详情 通用

    public static final String findReturnUnitDetail = HOST_IP + "/app/userWallet/findReturnUnitDetail";
    //余额  售后  待归件钱包详情 通用 获取单个 退归件详情

    public static final String keeplist = HOST_IP + "/app/item/keeplist";//用户类型包
    public static final String GetItemParentType = HOST_IP + "/app/item/getItemParentType";//入口分类
    public static final String GetItemType = HOST_IP + "/app/item/getItemType";//种类分类
    /**
     * Same address as GetItemType; the two names differ only in the case of the first letter.
     */
    public static final String getItemType = HOST_IP + "/app/item/getItemType";//种类分类
    public static final String itemList = HOST_IP + "/app/item/itemList";//商品列表
    public static final String getUserUpOrderDiscount = HOST_IP + "/app/order/getUserUpOrderDiscount";//获取下一折扣信息

    /**
     * From here on the values are split over two lines, but each is still HOST_IP plus one path.
     */
    public static final String getgrossSpread = HOST_IP +
            "/app/order/getgrossSpread";// 获取总毛差

    public static final String getOrderById = HOST_IP +
            "/app/order/getOrderById";//获取订单详情
    public static final String getDistributionPrice = HOST_IP +
            "/app/order/getDistributionPrice";//获得运费
    public static final String getVesselPrice = HOST_IP +
            "/app/order/getVesselPrice";//获得包材
    public static final String getReductionActivity = HOST_IP +
            "/app/reductionactivity/getReductionActivity";//获得商品满减活动价格

    public static final String getClaimgoodsTime = HOST_IP +
            "/app/item/getClaimgoodsTime";//获得取件时间与断取件时间
    public static final String getAdvanceSaleItemInfo = HOST_IP +
            "/app/item/getAdvanceSaleItemInfo";//获得预售信息

    public static final String addOrder = HOST_IP +
            "/app/order/addOrder";//创建订单
    /**
     * Card orders have their own create endpoint beside addOrder.
     */
    public static final String addCardOrder = HOST_IP +
            "/app/order/addCardOrder";//创建 卡购买订单
    public static final String delOrder = HOST_IP +
            "/app/order/delOrder";//删除 订单
    public static final String getOrderFlag = HOST_IP +
            "/app/agreement/getOrderFlag";//获取用户是否可以添加购物车
    public static final String getTimesetOpen = HOST_IP +
            "/app/item/getTimesetOpen";//获取系统时间
    public static final String setUserAbout = HOST_IP +
            "/app/agreement/setUserAbout";// 更新用户信息
    /**
     * These two pages are full addresses on their own host and do not move when HOST_IP changes.
     */
    public static final String userXY = "https://www.store.example/yhxy.html";
    public static final String vipXY = "https://www.store.example/vipxy.html";

    public static final String orderList = HOST_IP +
            "/app/order/orderList";//获取订单列表
    public static final String myselfpay = HOST_IP +
            "/app/wallet/myselfpay";//钱包自提支付
    /**
     * Not built from HOST_IP and not a server path; changing HOST_IP leaves it untouched.
     */
    public static final String action = "com.example.refresh";

    public static final String navigation = HOST_IP +
            "/app/index/navigation";//首页广告 运营中心
    public static final String picDetailByParentType = HOST_IP +
            "/app/index/picDetailByParentType";//首页广告 运营中心 二级页面
    public static final String picDetailByItemsType = HOST_IP +
            "/app/index/picDetailByItemsType";//首页广告 运营中心 三级页面
    public static final String picDetailByItemsId = HOST_IP +
            "/app/index/picDetailByItemsId";//首页广告 运营中心 商品信息
    public static final String picDetailByItemsName = HOST_IP +
            "/app/index/picDetailByItemsName";//首页广告 运营中心 商品信息

    /**
     * The general payment pair sits under the pay prefix; card, membership and presale payments
     * each use their own prefix instead.
     */
    public static final String appwxpay = HOST_IP +
            "/app/pay/appwxpay";//微信支付接口
    public static final String appwxrefund = HOST_IP +
            "/app/pay/appwxrefund";//申请退款
    public static final String appzfbpay = HOST_IP +
            "/app/pay/appzfbpay";//支付宝支付接口

    public static final String IndexPic = HOST_IP +
            "/app/index/indexPic";//获取轮播图

    public static final String addresslist = HOST_IP +
            "/app/userAddress/addresslist";//获取地址列表

    public static final String saveOrUpdate = HOST_IP +
            "/app/userAddress/saveOrUpdate";//修改地址

    public static final String timeList = HOST_IP +
            "/app/userAddress/timeList";//获取配送时间

    /**
     * The constant's name differs from the path it points to, updateItemList.
     */
    public static final String shopCarDetails = HOST_IP +
            "/app/item/updateItemList";//获取商品详情 更新购物车时使用

    public static final String giveDicountcoupon = HOST_IP +
            "/app/pay/giveDicountcoupon";//满赠活动 购买 送 优惠卷

    //预售的商品的接口
    public static final String YsorderList = HOST_IP +
            "/app/advanceSaleOrder/orderList";//获取预售时间列表

    /**
     * The presale versions of order listing, creation, detail, payment and deletion all live under
     * advanceSaleOrder, apart from the order and pay prefixes.
     */
    public static final String YsaddOrder = HOST_IP +
            "/app/advanceSaleOrder/addOrder";//添加预售时间列表

    public static final String orderDetail = HOST_IP +
            "/app/advanceSaleOrder/orderDetail";//获取订单详情 预售时间列表

    /**
     * Presale counterpart of myselfpay.
     */
    public static final String Yemyselfpay = HOST_IP +
            "/app/advanceSaleOrder/myselfpay";//钱包自提支付

    public static final String Yeappzfbpay = HOST_IP +
            "/app/advanceSaleOrder/appzfbpay";//预售钱包支付宝支付

    public static final String Yeappwxpay = HOST_IP +
            "/app/advanceSaleOrder/appwxpay";//微信支付订单信息

    /**
     * Presale counterpart of delOrder.
     */
    public static final String ysdelOrder = HOST_IP +
            "/app/advanceSaleOrder/delOrder";//删除订单

}
