package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.fenvilin.hld.ui.NMainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 19: a new delivery address refused when a field is empty, saved and listed when full; a picked station is the order's. */
public class AddressTest extends AppTest {

    @Test
    public void deliveryAddressAndPickupStation() {
        NMainActivity.shopCarList.clear();
        NMainActivity.selectNum = 1;
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("13900000700");
        app.tap("水果");
        app.waitNetwork();
        app.tap("蔬菜");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.waitNetwork();
        app.tap("bottom_btn3");
        app.waitNetwork();
        app.tap("pop_commit_order");
        app.waitNetwork();
        assertEquals("CommitNewOrderActivity", app.top().getClass().getSimpleName());

        app.tap("cb_2");
        app.waitNetwork();
        app.tap("select_address2");
        app.waitNetwork();
        app.tap("tv_add");
        app.tap("lin_address1");
        app.tap("确定");
        app.type("et_address", "长风街2号");
        app.type("et_phone", "13900000701");
        app.tap("tv_commit");
        assertTrue(app.toasts.contains("请输入联系人姓名"));
        assertEquals("AddPushAddressActivity", app.top().getClass().getSimpleName());
        app.type("et_name", "周七");
        app.tap("tv_commit");
        app.waitNetwork();
        Map<String, Object> saved = server.rows("address", "userId", "700").get(0);
        assertEquals("长风街2号", saved.get("address"));
        assertEquals("PushAddressListActivity", app.top().getClass().getSimpleName());
        app.tap("周七");
        app.waitNetwork();
        assertTrue(app.text("order_address2"), app.text("order_address2").endsWith("长风街2号"));

        app.tap("cb_1");
        app.waitNetwork();
        System.setProperty("hld.location", "37.8600,112.5700");   // the phone stands at the Yingze station
        app.tap("select_address");
        app.waitNetwork();
        System.clearProperty("hld.location");
        assertEquals("AddressActivity", app.top().getClass().getSimpleName());
        assertEquals("迎泽自提点", app.text("addressName"));   // the nearest first
        app.tap("迎泽自提点");              // the rows the screen shows; the delivery station s3 is hidden
        app.waitNetwork();
        assertEquals("提货地址:太原市迎泽区迎泽大街8号", app.text("order_address"));
        app.tap("order_commit_order");
        app.waitNetwork();
        assertEquals("s2", server.rows("order", "userId", "700").get(0).get("stationid"));
    }
}
