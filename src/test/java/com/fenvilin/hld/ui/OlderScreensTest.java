/*
 * Robolectric tests that start older activities directly through explicit intents and check their
 * carts, orders and wallet. Each test logs in first, then calls open(), which sets the class on
 * the intent, starts it through the Driver and waits for its requests to settle. Cart state lives
 * in the SQLite store behind DbManager, so it outlives a screen. The store is cleared at the start
 * of some tests so that totals count only that test's adds.
 */
package com.fenvilin.hld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvilin.hld.AppTest;
import com.fenvilin.hld.DB.DbManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 20: the older screens, each started by an explicit intent. */
public class OlderScreensTest extends AppTest {
    /**
     * Every test logs in with this same number.
     */
    private static final String PHONE = "13900000600";

    /**
     * app.top() only supplies the Context for setClass, so a screen must already be open (login
     * comes first). Driver.top() indexes an empty stack otherwise.
     */
    private void open(Class<?> screen, Intent intent) {
        app.open(intent.setClass(app.top(), screen));
        app.waitNetwork();
    }

    @Test
    public void mainActivityAddsTwoItemsToItsSqliteCart() {
        login(PHONE);
        // Clears the stored cart so the totals below come only from these two adds.
        DbManager.getInstance(app.top()).deleteShopCar();
        open(MainActivity.class, new Intent());
        app.tap("叶菜");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.tapIn("油菜", "add");
        // 菠菜 is 25+10 and 油菜 is 20+10, so the two rows give 45.0 and 20.0.
        assertEquals("￥45.0+20.0", app.text("total_money"));
        assertEquals("2", app.text("shop_total"));
    }

    /** Item i12 holds i1's id; the saved cart shows again in a new screen, changes in its dialog and clears. */
    @Test
    public void mainActivityCartReopensChangesAndClears() {
        login(PHONE);
        DbManager.getInstance(app.top()).deleteShopCar();
        DbManager.getInstance(app.top()).deleteVegetable();
        // The finally block reverses this update, so the item table is left as found even when an
        // assertion fails.
        server.update("item", "id", "i2", "id", "i12");
        try {
            open(MainActivity.class, new Intent());
            app.tap("叶菜");
            app.waitNetwork();
            app.tapIn("油菜", "add");
            app.tapIn("菠菜", "add");
            // Each add is written to the SQLite cart at once, before any screen closes.
            assertEquals(2, DbManager.getInstance(app.top()).queryShopCar().size());
            // A fresh MainActivity must rebuild its totals from the stored rows, not from the
            // earlier screen's memory.
            open(MainActivity.class, new Intent());
            assertEquals("￥45.0+20.0", app.text("total_money"));
            assertEquals("2", app.text("shop_total"));
            app.tap("shop_car");
            app.tapIn("油菜", "add");
            // One more 油菜 in the cart dialog adds 20+10: 45+20 becomes 65+30.
            assertEquals("￥65.0+30.0", app.text("pop_total_money"));
            app.back();
            app.tap("叶菜");
            app.waitNetwork();
            // The list row picks up the count changed in the dialog.
            assertEquals("2", ((TextView) app.in("油菜", "goods_amount")).getText().toString());
            app.tap("shop_car");
            app.tap("清空");
            // Runs the main looper's delayed work that fell due, so the cleared list is shown when
            // checked.
            app.keepTime();
            assertEquals(0, ((ListView) app.find("lvVegetable")).getChildCount());
            app.tap("shop_car");
            assertTrue(app.find("empty_shop").isShown());
        } finally {
            server.update("item", "id", "i12", "id", "i2");
        }
    }

    @Test
    public void searchListActivityFindsAndAddsToCart() {
        login(PHONE);
        open(SearchListActivity.class, new Intent().putExtra("edit", "苹果").putExtra("canBuy", true).putExtra("shopCar", new java.util.ArrayList<>())
                .putExtra("bt", "00:00").putExtra("et", "23:59").putExtra("hintup", ""));
        // 苹果 alone gives a second amount of 0.0, unlike the leafy items.
        app.tapIn("苹果", "add");
        assertEquals("￥50.0+0.0", app.text("total_money"));
        app.tap("苹果");                       // the item's dialog: one more, one less
        app.tap("dialog_add");
        app.tap("dialog_reduce");
        assertEquals(1, DbManager.getInstance(app.top()).queryShopCar().get(0).getGoods_amount());
    }

    @Test
    public void orderActivityListsTheLastOrder() {
        login(PHONE);
        open(OrderActivity.class, new Intent());
        // find throws when no shown view has this text, so it works as an assertion.
        app.find("订单号：20240600001");
        assertEquals("苹果", app.text("titleTxt"));
    }

    @Test
    public void myMoneyActivityOldShowsTheWallet() {
        login(PHONE);
        open(MyMoneyActivityOld.class, new Intent());
        assertEquals("500", app.text("tv_money"));
    }

    @Test
    public void newMainActivityCartCountsAddedItems() {
        login(PHONE);
        open(NewMainActivity.class, new Intent());
        app.tap("叶菜");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.waitNetwork();
        // A single add of 菠菜 gives count 1 and its 25+10.
        assertEquals("1", app.text("tv_shop_car_num"));
        assertEquals("￥25.0+10.0", app.text("total_money"));
        app.tap("米面");                        // the last type: its list stays after an add
        app.waitNetwork();
        app.tapIn("大米", "add");
        app.waitNetwork();
        assertTrue(app.find("大米").isShown());
    }

    @Test
    public void commitNewOrderTestActivityShowsTheCart() {
        login(PHONE);
        open(NewMainActivity.class, new Intent());
        app.tap("叶菜");
        app.waitNetwork();
        app.tapIn("菠菜", "add");
        app.waitNetwork();
        app.tap("米面");
        app.waitNetwork();
        app.tapIn("大米", "add");
        app.waitNetwork();
        open(CommitNewOrderTestActivity.class, new Intent());
        assertTrue(app.find("菠菜").isShown());
        assertEquals("合计:￥165.00", app.text("order_total_money"));   // 25 + 130 - 10 reduction, deposit 10, basket 10
        // Location is granted before the address step, so the test need not answer a prompt
        // through Driver.answerPermission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.tap("select_address");
        app.waitNetwork();
        app.tap("小店自提点");
        app.tap("order_commit_order");
        app.waitNetwork();
        // Counts rows on the stub server's order table for this user, so the commit must have
        // reached the server.
        assertEquals(2, server.rows("order", "userId", "00499cfea6734294a4996f5b9f2f5dae").size());
    }
}
