/*
 * Exercises the login screen and the session end to end. A logged-in user survives a relaunch and
 * logs out from settings. Empty or wrong input is refused with toasts in order. A login from
 * another device ends this device's session on its next launch.
 */
package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.driver.Driver;
import com.fenvilin.hld.ui.LoginActivity;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.SetActivity;

import org.junit.Test;

/** Issue 10: log in, stay logged in, log out; refused input and a sign-in on another device. */
public class LoginTest extends AppTest {

    @Test
    public void logInStayLoggedInLogOut() {
        String phone = "13900000101";
        login(phone);
        assertEquals(NMainActivity.class, app.top().getClass());
        // The stub's user row records the device id sent at login, which here equals the phone
        // number.
        assertEquals(phone, server.rows("user", "phone", phone).get(0).get("deviceId"));

        // A fresh launch with no login lands on the main screen, so the session outlived the
        // previous Driver.
        app = new Driver().launch();
        app.waitNetwork();
        assertEquals(NMainActivity.class, app.top().getClass());

        app.tap("bottom_btn4");
        app.tap("coupon_info");
        assertEquals(SetActivity.class, app.top().getClass());
        app.tap("lay_loginOut");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertEquals("", SPUtils.getInstance().getString("id"));
        app.back();
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(app.toasts.contains("再按一次退出禾篮豆"));
    }

    @Test
    public void refusedInputAndSignInElsewhere() throws Exception {
        String phone = "13900000102";
        app = new Driver().launch();
        app.tap("tv_login");
        app.type("et_phone", phone);
        app.tap("tv_login");
        app.type("et_code", "0");
        app.tap("tv_login");
        app.waitNetwork();
        // There is one toast per tap, in the order the fields were checked: no phone, then no
        // code, then the wrong code "0".
        assertEquals("[请输入手机号, 请输入验证码, 验证码错误]", app.toasts.toString());
        assertEquals(LoginActivity.class, app.top().getClass());

        login(phone);
        get("/app/user/loginGetCode?phone=" + phone);
        get("/app/user/login?phone=" + phone + "&code=" + server.codeFor(phone) + "&deviceId=other");
        // After the server-side login with device id "other", this relaunch must end on the login
        // screen with the stored id cleared.
        app = new Driver().launch();
        app.waitNetwork();
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(app.toasts.contains("您的账号在其他设备登录"));
        assertEquals("", SPUtils.getInstance().getString("id"));
    }

}
