package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;

/** Wallet records and coupons: an earlier balance payment and the user's coupons show with their amounts. */
public class WalletCouponTest extends AppTest {
    private static String post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) form.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void paymentShowsAsRecordAndCouponsShow() throws Exception {
        // a balance payment made earlier (seeded user 400: balance 500, coupon 水果券)
        String order = post("/app/order/addOrder", "userId", "400", "stationid", "s1", "total", "25",
                "itemListJson", "[{\"shopId\":\"i1\",\"number\":1,\"itemPrice\":25,\"framePrice\":0}]");
        post("/app/wallet/myselfpay", "userId", "400", "orderid", order.replaceFirst(".*\"orderid\":\"([^\"]+)\".*", "$1"));

        login("13900000400");
        app.tap("bottom_btn4");
        app.tap("fl_otherMoney");
        app.waitNetwork();
        assertEquals("475", app.text("tv_money"));
        app.tap("交易明细");
        app.waitNetwork();
        app.find("订单支付  -25.0");
        assertEquals("历史余额:￥475.0", app.text("tv_month"));
        app.back();
        app.tap("流水汇总");
        app.waitNetwork();
        app.tap("订单支付  -25.0"); // a payment (type 0) has no detail screen
        assertTrue(app.toasts.contains("不支持详情数据展示"));
        app.back();
        // refunded, the order comes back as a returned-goods record (type 3) whose detail lists its goods
        post("/app/pay/appwxrefund", "userId", "400", "orderid", order.replaceFirst(".*\"orderid\":\"([^\"]+)\".*", "$1"));
        app.tap("流水汇总");
        app.waitNetwork();
        app.tap("退货  +25.0");
        app.waitNetwork();
        assertEquals("菠菜", app.text("tv_title"));
        assertEquals("数量:1", app.text("tv_utile"));
        app.back();
        app.back();
        app.back();

        app.tap("fl_otherSet");
        app.waitNetwork();
        assertEquals("水果券", app.text("item_title_tv"));
        assertEquals("8", app.text("price_tv"));
        assertEquals("满80可用:满80.0元可使用。（只限蔬菜）", app.text("item_content_tv"));
    }
}
