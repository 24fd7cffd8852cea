/*
 * Covers buying a recharge card from the home tab and a VIP card from the mine tab. Paying with
 * nothing picked is refused with a toast, and a picked card becomes a card order on the stub
 * server. Paying with Alipay returns to the main screen with that order's status still "0".
 */
package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvilin.hld.ui.NMainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Recharge and VIP cards: the cards on sale are listed, a picked card makes a card order, and Alipay leaves it unpaid. */
public class RechargeTest extends AppTest {
    @Test
    public void pickedCardMakesUnpaidCardOrder() {
        login("13900000402");
        app.tap("bottom_btn1");
        app.waitNetwork();
        String userId = server.rows("user", "phone", "13900000402").get(0).get("id").toString();
        app.tap("充值卡");
        app.waitNetwork();
        app.find("充值100元");
        app.tap("payNow");
        assertTrue(app.toasts.contains("请选择充值卡"));

        app.tap("充值100元");
        app.tap("充值500元");
        // The picked card's text turns white. After tapping 100 and then 500, only 500 has that
        // color, so the choice moved rather than adding up.
        int white = app.top().getResources().getColor(R.color.white);
        assertTrue(white != ((TextView) app.find("充值100元")).getCurrentTextColor());
        assertEquals(white, ((TextView) app.find("充值500元")).getCurrentTextColor());
        app.tap("zhifubao");
        app.tap("payNow");
        app.waitNetwork();

        assertEquals(NMainActivity.class, app.top().getClass());
        List<Map<String, Object>> orders = server.rows("cardOrder", "userId", userId);
        assertEquals(1, orders.size());
        // The order holds the last card picked, k2 at 500, not the 100 card tapped first.
        assertEquals("k2", orders.get(0).get("cardId"));
        assertEquals("500", orders.get(0).get("price"));
        assertEquals("0", orders.get(0).get("status"));
    }

    @Test
    public void vipCardMakesUnpaidCardOrder() {
        login("13900000403");
        String userId = server.rows("user", "phone", "13900000403").get(0).get("id").toString();
        app.tap("bottom_btn4");
        app.tap("lin_vip");
        app.waitNetwork();
        app.tap("tv_xy");
        assertEquals("IndexPar4Activity", app.top().getClass().getSimpleName());
        app.back();
        app.tap("payNow");
        assertTrue(app.toasts.contains("请选择VIP卡"));

        app.tap("VIP月卡");
        app.tap("payNow");
        app.waitNetwork();
        // Picking the monthly VIP card opens the payment screen with its price of 30.0.
        assertEquals("￥30.0", app.text("finalPay"));
        app.tap("zhifubao");
        app.tap("payNow");
        app.waitNetwork();

        assertEquals(NMainActivity.class, app.top().getClass());
        List<Map<String, Object>> orders = server.rows("cardOrder", "userId", userId);
        assertEquals(1, orders.size());
        assertEquals("k3", orders.get(0).get("cardId"));
        assertEquals("0", orders.get(0).get("status"));

        app.tap("bottom_btn4");
        app.tap("fl_otherOrder");
        app.waitNetwork();
        // The unpaid card order appears in the other-orders list under its name and price, and its
        // detail names the card.
        app.tap("VIP月卡  30");
        app.waitNetwork();
        assertEquals("明细:VIP月卡", app.text("tv_detail"));
    }
}
