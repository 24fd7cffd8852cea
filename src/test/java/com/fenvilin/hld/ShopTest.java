package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.SearchListActivity2;

import org.junit.Before;
import org.junit.Test;

/** Home tab, item types and items, cart, search (issue 11). */
public class ShopTest extends AppTest {

    @Before
    public void freshCart() {
        NMainActivity.shopCarList.clear();
        NMainActivity.selectNum = 1;
    }

    private String amount(String item) {
        return ((TextView) app.in(item, "goods_amount")).getText().toString();
    }

    /** Browse two types, add two items, change a quantity, find an item by search: the cart's total follows. */
    @Test
    public void browseAddSearchAndCartTotal() {
        login("13900000200");
        // the home tab's category grid opens the type tab on that parent type
        app.tap("水果");
        app.waitNetwork();
        assertEquals(1, ((TabLayout) app.find("tabs")).getSelectedTabPosition());
        app.tapIn("苹果", "add");
        assertTrue(app.toasts.contains("该商品仅限会员购买"));
        assertEquals("0", amount("苹果"));

        app.tap("蔬菜");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.waitNetwork();
        assertEquals("2", amount("菠菜"));
        app.tap("根茎");
        app.waitNetwork();
        app.tap("土豆");                       // the item's dialog
        app.tap("dialog_add");
        assertEquals("1", app.text("dialog_num"));
        app.tap("dialog_close");
        app.waitNetwork();
        assertEquals("1", amount("土豆"));
        app.tap("叶菜");
        app.waitNetwork();
        app.tapIn("菠菜", "reduce");
        app.waitNetwork();
        assertEquals("1", amount("菠菜"));

        app.tap("bottom_btn3");
        app.waitNetwork();
        assertEquals("1", amount("土豆"));
        assertEquals("￥49.0+20.0", app.text("pop_total_money"));   // 25 + 24, deposits 10 + 10
        assertEquals("2", app.text("tv_shop_car_num"));

        app.tap("bottom_btn2");
        app.type("edit_queryVegetable", "大米");
        app.tap("fl_search");
        app.tap("fl_search");
        app.waitNetwork();
        assertTrue(app.top() instanceof SearchListActivity2);
        assertEquals("￥49.0+20.0", app.text("total_money"));
        app.tapIn("大米", "add");
        app.waitNetwork();
        assertEquals("￥179.0+20.0", app.text("total_money"));
        assertEquals("3", app.text("tv_shop_car_num"));
        app.tap("shop_car");                   // the cart dialog
        assertEquals("￥179.0+20.0", app.text("pop_total_money"));
        app.back();
        app.back();
        app.waitNetwork();

        app.tap("bottom_btn3");
        assertEquals("￥179.0+20.0", app.text("pop_total_money"));
        assertEquals("3", app.text("tv_shop_car_num"));
    }

    /** Stock and purchase limits refuse an add; an unapproved shop sees prices masked; clear empties the cart. */
    @Test
    public void limitsMaskedPricesAndClear() {
        login("13900000201");
        app.tap("bottom_btn2");
        app.waitNetwork();
        assertEquals("￥***元", ((TextView) app.in("菠菜", "sellPrice")).getText().toString());
        assertEquals("约***/筐", ((TextView) app.in("菠菜", "goods_norms")).getText().toString());
        for (int i = 0; i < 6; i++) {
            app.tapIn("油菜", "add");
            app.waitNetwork();
        }
        assertEquals("5", amount("油菜"));
        assertTrue(app.toasts.contains("已经达到最大限购购买数量"));
        app.tap("根茎");
        app.waitNetwork();
        app.tapIn("胡萝卜", "add");
        assertTrue(app.toasts.contains("已经达到最大库存购买数量"));
        assertEquals("0", amount("胡萝卜"));

        app.tap("bottom_btn3");
        assertEquals("￥*** +50.0", app.text("pop_total_money"));
        app.tapIn("油菜", "add");               // the cart keeps the purchase limit too
        assertEquals("5", amount("油菜"));
        app.tap("清空");
        app.waitNetwork();
        assertEquals("￥*** +0", app.text("pop_total_money"));
        assertEquals(0, NMainActivity.shopCarList.size());
    }
}
