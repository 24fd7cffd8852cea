/*
 * Checks the mine tab's order screens against orders made directly on the stub server: lists
 * filtered by status, an order's detail, cancelling, paying from the balance, and paging.
 * placeOrder creates an order with one line item over HTTP. field pulls a string value, such as
 * the order id or number, out of the JSON reply, so each test can look for its orders by number on
 * screen.
 */
package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 13: orders by status, an order's detail, deleting an order. */
public class MineOrderTest extends AppTest {

    @Test
    public void ordersByStatusDetailAndDelete() throws Exception {
        // User 301 gets two orders and only the first is paid below. The paid one must show under
        // waiting for pickup, and the second only under waiting for payment.
        String paid = placeOrder("301", "i7", 130), unpaid = placeOrder("301", "i5", 50);
        get("/app/wallet/myselfpay?userid=301&orderid=" + paid);
        String paidNo = field(get("/app/order/getOrderById?orderId=" + paid), "orderNumber");
        String unpaidNo = field(get("/app/order/getOrderById?orderId=" + unpaid), "orderNumber");
        login("13900000301");

        app.tap("bottom_btn4");
        app.tap("fl_orderAll");
        app.waitNetwork();
        assertEquals("待付款", app.text("tv_staus"));
        app.find("订单号：" + paidNo);
        app.tap("order_waitTake");
        app.waitNetwork();
        assertEquals("待提货", app.text("tv_staus"));
        assertFalse(app.show().contains(unpaidNo));

        app.tap("order_waitPay");
        app.waitNetwork();
        // The detail's request fails here; the check after it confirms the progress dialog is
        // closed rather than left showing.
        offline("订单号：" + unpaidNo);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the progress
        app.back();
        app.tap("订单号：" + unpaidNo);
        app.waitNetwork();
        assertEquals("等待付款", app.text("title"));
        assertEquals("订单编号：" + unpaidNo, app.text("tv_orderid"));
        assertTrue(app.text("order_address").contains("小店自提点"));
        app.back();
        app.waitNetwork();

        // Cancelling removes the order both from the list shown and from the server's own order
        // list.
        app.tap("取消订单");
        app.tap("dialog_sure");
        app.waitNetwork();
        assertFalse(app.show().contains(unpaidNo));
        assertFalse(get("/app/order/orderList?userid=301").contains(unpaidNo));
    }

    @Test
    public void balancePaymentRefusesWrongPasswordAndTooSmallBalance() throws Exception {
        String order = placeOrder("302", "i7", 130);
        login("13900000302");
        app.tap("bottom_btn4");
        app.tap("fl_orderWaitPay");
        app.waitNetwork();
        app.tap("立即付款");
        app.tap("payNow");                      // no way of payment chosen yet
        assertTrue(app.toasts.contains("请选择支付方式"));
        app.tap("立即付款");
        app.tap("zhifubao");
        offline("payNow");
        assertNull(app.dialog());               // the wait ends with the failed request
        app.tap("立即付款");
        app.tap("balance");
        app.tap("payNow");
        // split("") yields one-character strings, so this taps 1 six times, a password the payment
        // refuses.
        for (String key : "111111".split("")) app.tap(key);
        assertTrue(app.toasts.contains("请输入正确的余额支付密码"));
        // Six backspace taps clear the six digits before the right password is typed.
        for (int i = 0; i < 6; i++) app.tap("<<");
        for (String key : "123456".split("")) app.tap(key);
        app.waitNetwork();
        assertTrue(app.toasts.contains("余额不足，请先充值"));
        assertTrue(get("/app/order/orderList?userid=302&status=0").contains(order));
    }

    /** Orders loaded page by page: back from an order's detail the list starts again at page 1, each order once. */
    @Test
    public void listAfterMorePagesAndADetail() throws Exception {
        login("13900000303");
        // The id is read from the stub's user row for this phone; last keeps the id of the 16th
        // order placed.
        String user = server.rows("user", "phone", "13900000303").get(0).get("id").toString(), last = "";
        for (int i = 0; i < 16; i++) last = placeOrder(user, "i5", 50);
        app.tap("bottom_btn4");
        app.tap("fl_orderAll");
        app.waitNetwork();
        ((SmartRefreshLayout) app.find("srl_data")).autoLoadMore();
        app.waitNetwork();
        assertEquals(16, ((ListView) app.find("lv_order")).getAdapter().getCount());
        app.tap("订单号：" + field(get("/app/order/getOrderById?orderId=" + last), "orderNumber"));
        app.waitNetwork();
        app.back();
        app.waitNetwork();
        // After going back, the list reloads from page 1 and holds 15, the first page alone,
        // rather than the 16 held before or those plus a repeated page.
        assertEquals(15, ((ListView) app.find("lv_order")).getAdapter().getCount());
    }

    private static String placeOrder(String user, String item, int price) throws Exception {
        String lines = "[{\"shopId\":\"" + item + "\",\"number\":1,\"itemPrice\":\"" + price + "\",\"framePrice\":\"0\"}]";
        return field(get("/app/order/addOrder?userid=" + user + "&stationid=s1&total=" + price + "&itemListJson=" + URLEncoder.encode(lines, "UTF-8")), "orderid");
    }

    private static String field(String json, String name) {
        // Because the leading .* is greedy, the capture is the last quoted value with that name,
        // and (?s) lets the match span lines. If the name is missing nothing matches, and the
        // whole JSON comes back unchanged.
        return json.replaceFirst("(?s).*\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

}
