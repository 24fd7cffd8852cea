/*
 * Walks the pre-sale flow on item i6: the deposit and the final payment from the balance, the
 * pre-sale order list, stock limits, and failed requests. Tests that need the sale ended or a
 * larger minimum change the stub's item row and set it back in finally, so later tests see it as
 * before. Tests that add items start by replacing the static cart.
 */
package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvilin.hld.ui.NMainActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 18: a pre-sale item's deposit paid from the balance, the order in the pre-sale list, its final payment. */
public class PreSaleTest extends AppTest {

    /**
     * Chooses balance payment in the open payment dialog, confirms, and types the pay password
     * 123456 digit by digit.
     */
    private void payFromBalance() {
        app.tap("余额支付");
        app.tap("立即支付");
        for (String k : "123456".split("")) app.tap(k);
        app.waitNetwork();
    }

    @Test
    public void depositThenFinalPayment() {
        NMainActivity.shopCarList = new ArrayList<>();
        login("13900000500");
        app.tap("bottom_btn2");
        app.waitNetwork();
        app.tap("预售");
        app.waitNetwork();
        assertEquals("ShopParYSActivity", app.top().getClass().getSimpleName());
        // The shown text is passed as the failure message; the deposit shown must include 20.
        assertTrue(app.text("tv_ys_dj"), app.text("tv_ys_dj").contains("20"));
        app.tap("add");
        app.tap("tv_commit");
        app.waitNetwork();
        payFromBalance();
        Map<String, Object> order = server.rows("ysOrder", "userId", "500").get(0);
        // After the deposit, the pre-sale order row has status "1" and the balance is 480.0.
        assertEquals("1", order.get("status"));
        assertEquals("480.0", server.rows("user", "id", "500").get(0).get("balance"));

        app.tap("bottom_btn4");
        app.tap("fl_ys_order");
        app.waitNetwork();
        app.find("定金已支付");

        String end = (String) server.rows("item", "id", "i6").get(0).get("advanceSaleEndTime");
        // A past end time ends the sale, so the list offers the final payment; the old value is
        // saved first so it can be put back.
        server.update("item", "id", "i6", "advanceSaleEndTime", "2000-01-01 00:00:00");
        try {
            app.tap("back");
            app.tap("fl_ys_order");
            app.waitNetwork();
            app.tap("尾款待支付");
            app.waitNetwork();
            assertEquals("YSOrderParActivity", app.top().getClass().getSimpleName());
            app.tap("尾款支付");
            app.tap("支付宝支付");
            // The Alipay request is made with the server out of reach; the dialog check below
            // confirms the failure closed the progress.
            offline("立即支付");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the progress
            app.tap("尾款支付");
            payFromBalance();
            assertEquals("5", server.rows("ysOrder", "id", order.get("id")).get(0).get("status"));
            // The balance was 480.0 before and is 400.0 after, so the final payment took 80.
            assertEquals("400.0", server.rows("user", "id", "500").get(0).get("balance"));
            app.tap("fl_ys_order");
            app.waitNetwork();
            app.find("尾款已支付");
        } finally {
            server.update("item", "id", "i6", "advanceSaleEndTime", end);
        }
    }

    /** A minimum order above the stock is refused, in the item list and on the pre-sale screen. */
    @Test
    public void minimumAboveStockRefused() {
        NMainActivity.shopCarList = new ArrayList<>();
        server.update("item", "id", "i6", "minAmount", "25");      // its stock is 20
        try {
            login("13900000500");
            app.tap("bottom_btn2");
            app.waitNetwork();
            app.tapIn("樱桃(预售)", "add");
            // The add in the item list is refused and the cart stays empty, since a minimum of 25
            // cannot fit the stock.
            assertEquals(0, NMainActivity.shopCarList.size());
            app.tap("预售");
            app.waitNetwork();
            app.tap("add");
            assertEquals("0", app.text("goods_amount"));
            assertTrue(app.toasts.contains("已经达到最大库存购买数量"));
        } finally {
            server.update("item", "id", "i6", "minAmount", "1");
        }
    }

    /** The deposit dialog of the pre-sale order list: pay with no way chosen asks for one; a failed request ends the wait. */
    @Test
    public void depositDialogChoiceAndFailedRequest() throws Exception {
        login("13900000599");
        Object user = server.rows("user", "phone", "13900000599").get(0).get("id");
        get("/app/advanceSaleOrder/addOrder?userid=" + user + "&itemListJson=" + URLEncoder.encode("[{\"shopId\":\"i6\",\"number\":1}]", "UTF-8"));
        app.tap("bottom_btn4");
        app.tap("fl_ys_order");
        app.waitNetwork();
        app.tap("定金支付");
        app.tap("payNow");
        assertTrue(app.toasts.contains("请选择支付方式"));
        app.tap("定金支付");
        app.tap("zhifubao");
        offline("payNow");
        assertNull(app.dialog());
    }

    /** A refused or lost order request frees submit again; a made order keeps it off; a lost payment request closes its progress. */
    @Test
    public void failedRequestsLeaveTheScreenUsable() {
        NMainActivity.shopCarList = new ArrayList<>();
        login("13900000501");
        app.tap("bottom_btn2");
        app.waitNetwork();
        // The first tap on the pre-sale entry fails because the server is out of reach; the same
        // tap is then repeated online.
        offline("预售");
        assertTrue(app.toasts.contains("网络请求失败"));   // the item list's request failed
        app.tap("预售");
        app.waitNetwork();
        app.tap("add");
        String end = (String) server.rows("item", "id", "i6").get(0).get("advanceSaleEndTime");
        server.update("item", "id", "i6", "advanceSaleEndTime", "2000-01-01 00:00:00");
        try {
            app.tap("tv_commit");
            app.waitNetwork();
        } finally {
            server.update("item", "id", "i6", "advanceSaleEndTime", end);
        }
        // A submit that the server refuses, or one lost offline below, must leave submit enabled
        // so the user can try again.
        assertTrue(app.toasts.contains("预售已结束"));
        assertTrue(app.find("tv_commit").isEnabled());
        offline("tv_commit");
        assertTrue(app.find("tv_commit").isEnabled());

        app.tap("tv_commit");
        app.waitNetwork();
        app.tap("支付宝支付");
        offline("立即支付");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the progress
        // Once an order has been made, submit stays disabled, even though the payment request then
        // failed.
        assertFalse(app.find("tv_commit").isEnabled());
    }
}
