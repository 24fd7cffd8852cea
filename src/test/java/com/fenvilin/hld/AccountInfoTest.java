package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Account tab and profile: name, address, shop type, head picture and shop photo are saved and show again. */
public class AccountInfoTest extends AppTest {
    private static String picture() throws Exception {
        File f = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void profileIsSavedAndShowsAgain() throws Exception {
        // the person allowed the app to read pictures earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        login("13900000401");
        app.tap("bottom_btn4");
        app.tap("tv_name");
        app.waitNetwork();

        app.tap("layName");
        app.type("et_text", "");
        app.tap("tv_save");
        app.waitNetwork();
        assertTrue(app.toasts.contains("昵称不能为空"));
        assertEquals("AccountEditTextActivity", app.top().getClass().getSimpleName());
        app.type("et_text", "王五");
        app.tap("tv_save");
        app.waitNetwork();

        app.tap("layAddress");
        app.type("et_text", "太原市杏花岭区五一路9号");
        app.tap("tv_save");
        app.tap("饭店");
        app.tap("tv_selectPic");
        app.tap("选择照片");
        app.pick(picture());

        app.tap("layHead");
        app.tap("tv_edit");
        app.tap("选择照片");
        app.pick(picture());
        app.tap("tv_save");
        app.waitNetwork();
        assertTrue(app.toasts.contains("保存成功"));

        app.tap("tv_save");
        app.waitNetwork();
        app.back();
        app.tap("tv_name");
        app.waitNetwork();
        assertEquals("王五", app.text("tv_nickname"));
        assertEquals("太原市杏花岭区五一路9号", app.text("tv_address"));
        assertEquals(app.top().getResources().getColor(R.color.white), ((TextView) app.find("饭店")).getCurrentTextColor());
        assertEquals("审核中", app.text("tv_save"));

        Map<String, Object> user = server.rows("user", "phone", "13900000401").get(0);
        assertEquals("王五", user.get("nickname"));
        assertEquals("2", user.get("userType"));
        assertTrue(user.get("headpic").toString().contains("/upload/"));
        assertEquals(1, ((List<?>) user.get("shopFaceImage")).size());
    }
}
