/*
 * Sets a balance pay password through the SMS-code screens, then uses it to pay an order made
 * directly on the stub server. Also checks that the update dialog shows only while the server
 * lists a newer version, and that accepting it hands a downloaded package to the installer.
 */
package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.DES3;
import com.fenvilin.hld.ui.SetActivity;
import com.fenvilin.hld.ui.SetNewPayPwdActivity;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;

/** Issue 17: pay password by SMS code, used by the next balance payment; the update check. */
public class SettingsTest extends AppTest {

    @Test
    public void newPayPasswordPaysFromBalance() throws Exception {
        String phone = "13900000111";
        login(phone);
        String id = (String) server.rows("user", "phone", phone).get(0).get("id");
        // A balance of 100 and an order of 25 make the expected balance after payment 75.
        server.update("user", "id", id, "balance", "100");
        String orderId = new JSONObject(get("/app/order/addOrder?userId=" + id + "&stationid=s1&total=25&itemListJson="
                + URLEncoder.encode("[{\"shopId\":\"i1\",\"number\":1}]", "UTF-8"))).getJSONObject("body").getString("orderid");

        app.tap("bottom_btn4");
        app.tap("coupon_info");
        app.tap("tv_pay_pwd");
        app.type("et_phone", phone);
        app.tap("tv_getMsgCode");
        app.waitNetwork();
        app.type("et_code", server.codeFor(phone));
        app.tap("tv_next");
        app.waitNetwork();
        // Submitting with no password, then with two passwords that differ, keeps the user on the
        // new-password screen each time.
        app.tap("tv_commit");
        assertTrue(app.toasts.contains("请输入支付密码"));
        assertEquals(SetNewPayPwdActivity.class, app.top().getClass());
        app.type("et_pwd1", "123456");
        app.type("et_pwd2", "123465");
        app.tap("tv_commit");
        assertTrue(app.toasts.contains("请输入一致的密码"));
        assertEquals(SetNewPayPwdActivity.class, app.top().getClass());
        app.type("et_pwd2", "123456");
        app.tap("tv_commit");
        app.waitNetwork();
        assertEquals(SetActivity.class, app.top().getClass());
        // The server keeps the password enciphered; decoding it with DES3 must give back the six
        // digits typed.
        assertEquals("123456", DES3.decode((String) server.rows("user", "id", id).get(0).get("walletPassword")));

        app.back();
        app.tap("fl_orderWaitPay");
        app.waitNetwork();
        app.tap("立即付款");
        app.tap("balance");
        app.tap("payNow");
        for (String key : "123456".split("")) app.tap(key);
        app.waitNetwork();
        assertTrue(app.toasts.contains("支付成功"));
        // Status "2" on the order row matches the paid orders of the checkout test, and the
        // balance drops by the order's 25.
        assertEquals("2", server.rows("order", "id", orderId).get(0).get("status"));
        assertEquals(75.0, Double.parseDouble(String.valueOf(server.rows("user", "id", id).get(0).get("balance"))), 0.001);
        // the pay password is kept only as the server's cipher text
        assertFalse(SPUtils.getInstance().getString("setPayPwd").contains("123456"));
    }

    @Test
    public void updateDialogOnlyForNewerVersion() {
        login("13900000112");
        // The version row is changed in two steps keyed on different columns: first the row found
        // by name 1.0 gets code 2, then the row with code 2 gets the new name. The finally block
        // undoes both steps in the opposite order.
        server.update("version", "versionName", "1.0", "versionCode", "2");
        server.update("version", "versionCode", "2", "versionName", "1.1 正式版");
        try {
            app.tap("bottom_btn4");
            app.tap("coupon_info");
            app.waitNetwork();
            assertNotNull(app.dialog());
            assertEquals("修复已遇到的部分问题", app.text("tv_msg"));
            app.tap("立即更新");
            app.waitNetwork();
        } finally {
            server.update("version", "versionCode", "2", "versionName", "1.0");
            server.update("version", "versionName", "1.0", "versionCode", "1");
        }
        // the server's file is downloaded and handed to the package installer
        Intent install = app.outside.get(app.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data must point at a file with content, so the download wrote bytes.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        app.back();
        // With the version set back to code 1, opening settings again shows no update dialog.
        app.tap("coupon_info");
        app.waitNetwork();
        assertEquals(SetActivity.class, app.top().getClass());
        assertNull(app.dialog());
    }

}
