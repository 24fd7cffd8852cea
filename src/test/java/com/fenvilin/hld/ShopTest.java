package com.fenvilin.hld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvilin.hld.Bean.ShopListBean.BodyBean.CollectListBean;
import com.fenvilin.hld.ui.NMainActivity;
import com.fenvilin.hld.ui.SearchActivity;
import com.fenvilin.hld.ui.SearchListActivity2;
import com.fenvilin.hld.ui.dialog.ShopParDialog;
import com.fenvilin.hld.ui.fragment.IndexFragment1;
import com.fenvilin.hld.ui.fragment.IndexNewMainFragment;
import com.google.gson.Gson;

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

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** The home page drawn again keeps one banner page per picture; a type chosen by name opens its tab among the shown ones. */
    @Test
    public void bannerRedrawnAndTypeChosenByName() {
        login("13900000202");
        FragmentManager fm = ((FragmentActivity) app.top()).getSupportFragmentManager();
        IndexFragment1 home = fragment(IndexFragment1.class);
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        app.waitNetwork();
        assertEquals(2, ((ViewPager) ((ViewGroup) app.find("banner")).getChildAt(0)).getAdapter().getCount());

        server.update("parentType", "id", "p2", "remarks", "敬请期待");   // 水果 gets no tab
        try {
            app.tap("bottom_btn2");
            app.waitNetwork();
            fragment(IndexNewMainFragment.class).SelectType("粮油");
            app.open(new Intent(app.top(), SearchActivity.class));
            app.back();                        // the tab resumes and its types come again
            app.waitNetwork();
            assertEquals(1, ((TabLayout) app.find("tabs")).getSelectedTabPosition());
        } finally {
            server.update("parentType", "id", "p2", "remarks", "");
        }
    }

    /** In the item's dialog: with only non-vegetables on sale the minus takes back what the plus added; one tap adds one cart entry. */
    @Test
    public void itemDialogOtherOrderingAndOneEntry() {
        server.update("open", "hintup", "当前不在下单时间", "beginTime", "24:00");   // vegetables closed
        try {
            login("13900000203");
            app.tap("bottom_btn2");
            app.waitNetwork();
            app.tap("粮油");
            app.waitNetwork();
            app.tap("大米");
            app.tap("dialog_add");
            assertEquals("1", app.text("dialog_num"));
            app.tap("dialog_reduce");
            assertEquals("0", app.text("dialog_num"));
            assertEquals(0, NMainActivity.shopCarList.size());
            app.tap("dialog_add");
            app.tap("dialog_close");
            app.waitNetwork();
        } finally {
            server.update("open", "hintup", "当前不在下单时间", "beginTime", "00:00");
        }
        // the cart holds rice and then another entry; the rice shown at zero is added once
        Gson gson = new Gson();
        CollectListBean other = gson.fromJson(gson.toJson(NMainActivity.shopCarList.get(0)), CollectListBean.class);
        other.setId("i1");
        NMainActivity.shopCarList.add(other);
        CollectListBean rice = gson.fromJson(gson.toJson(NMainActivity.shopCarList.get(0)), CollectListBean.class);
        rice.setShopCarNum(0);
        ShopParDialog.getInstance(app.top(), rice, p -> { }).show();
        app.settle();
        app.tap("dialog_add");
        assertEquals("1", app.text("dialog_num"));
        assertEquals(2, NMainActivity.shopCarList.size());
    }
}
