/*
 * Drives a full checkout through the UI against the stub server, then reads the server's wallet
 * and order lists directly to confirm what was charged. checkOut builds the same two-item cart
 * twice: the first time it is paid from the balance, the second time with Alipay, which must fail
 * and leave the balance untouched.
 */
package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.fenvilin.hld.ui.NMainActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 12: check out the cart at a pickup station, pay from the balance; an Alipay try stays unpaid. */
public class CheckoutTest extends AppTest {

    @Test
    public void twoItemsPaidFromBalanceThenAlipayLeavesOrderUnpaid() throws Exception {
        // The cart is a static list on NMainActivity, so it is emptied first; otherwise items left
        // by earlier tests would change the totals.
        NMainActivity.shopCarList.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("13900000300");

        checkOut();
        assertEquals("￥165.0", app.text("finalPay"));
        assertEquals("合计:￥165.0", app.text("order_total_money"));   // the shown total is the one charged
        app.tap("balance");
        app.tap("payNow");
        // Each key tap enters one digit of the six-digit balance pay password.
        for (String key : new String[]{"1", "2", "3", "4", "5", "6"}) app.tap(key);
        app.waitNetwork();
        assertEquals("恭喜您！支付成功", app.text("tv_message"));
        assertTrue(NMainActivity.shopCarList.isEmpty());
        assertTrue(get("/app/user/getWalletByUserId?userId=300").contains("\"balance\":335.0"));
        assertTrue(get("/app/order/orderList?userid=300&status=2").contains("\"price\":\"165.0\""));

        // The successful payment emptied the cart, so checkOut adds the same two items again and
        // the new order also totals 165.0.
        checkOut();
        app.tap("zhifubao");
        app.tap("payNow");
        app.waitNetwork();
        assertEquals("很抱歉！支付失败", app.text("tv_message"));
        assertTrue(get("/app/order/orderList?userid=300&status=0").contains("\"price\":\"165.0\""));
        // The balance is still 335.0, so the failed Alipay try charged nothing.
        assertTrue(get("/app/user/getWalletByUserId?userId=300").contains("\"balance\":335.0"));
    }

    /** Spinach and rice from the type tab, the cart, a pickup station, submit. */
    private void checkOut() {
        app.tap("bottom_btn2");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.tapIn("大米", "add");
        app.tap("bottom_btn3");
        app.tap("pop_commit_order");
        app.waitNetwork();
        app.tap("select_address");
        app.waitNetwork();
        app.tap("小店自提点");
        app.tap("order_commit_order");
        app.waitNetwork();
    }

}
