package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.Test;

/** Wallet records and coupons: an earlier balance payment and the user's coupons show with their amounts. */
public class WalletCouponTest extends AppTest {

    @Test
    public void paymentShowsAsRecordAndCouponsShow() throws Exception {
        // a balance payment made earlier (seeded user 400: balance 500, coupon 水果券)
        String order = get("/app/order/addOrder?userId=400&stationid=s1&total=35&itemListJson="
                + URLEncoder.encode("[{\"shopId\":\"i1\",\"number\":1,\"itemPrice\":25,\"framePrice\":10}]", "UTF-8"))
                .replaceFirst(".*\"orderid\":\"([^\"]+)\".*", "$1");
        get("/app/wallet/myselfpay?userId=400&orderid=" + order);

        login("13900000400");
        app.tap("bottom_btn4");
        app.waitNetwork();
        assertTrue(app.find("coupon_new_image").isShown());   // 水果券 is not read yet
        app.tap("fl_otherMoney");
        app.waitNetwork();
        assertEquals("465", app.text("tv_money"));
        assertEquals("10", app.text("tv_depositMoney"));
        app.tap("交易明细");
        app.waitNetwork();
        app.find("订单支付  -35.0");
        assertEquals("历史余额:￥465.0", app.text("tv_month"));
        app.tap("订单支付  -35.0");
        assertEquals("余额明细", app.text("title"));
        app.back();
        app.back();
        app.tap("流水汇总");
        app.waitNetwork();
        app.tap("订单支付  -35.0"); // a payment (type 0) has no detail screen
        assertTrue(app.toasts.contains("不支持详情数据展示"));
        app.back();
        // refunded, the order comes back as a returned-goods record (type 3) whose detail lists its goods
        get("/app/pay/appwxrefund?userId=400&orderid=" + order);
        app.tap("流水汇总");
        app.waitNetwork();
        app.tap("退货  +35.0");
        app.waitNetwork();
        assertEquals("菠菜", app.text("tv_title"));
        assertEquals("数量:1", app.text("tv_utile"));
        app.back();
        app.back();
        // the refund also takes back the basket deposit that the payment added
        app.tap("押金明细");
        app.waitNetwork();
        app.find("筐子押金退还  -10.0");
        app.tap("筐子押金  +10.0");
        assertEquals("押金明细", app.text("title"));
        app.back();
        app.back();
        app.back();
        app.tap("fl_otherMoney");
        app.waitNetwork();
        assertEquals("500", app.text("tv_money"));
        assertEquals("0", app.text("tv_depositMoney"));
        app.back();

        app.tap("fl_otherSet");
        app.waitNetwork();
        assertEquals("水果券", app.text("item_title_tv"));
        assertEquals("8", app.text("price_tv"));
        assertEquals("满80可用:满80.0元可使用。（只限蔬菜）", app.text("item_content_tv"));
    }
}
