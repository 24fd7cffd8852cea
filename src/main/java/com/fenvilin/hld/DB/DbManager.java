/*
 * Keeps a local SQLite store of vegetable goods and shopping-cart entries and turns rows into
 * BeanVegetable objects for callers. One shared instance comes from getInstance, opens a writable
 * database through SQLiteHelper and runs every insert and update inside its own transaction. Reads
 * go through raw queries and fill one of two reused lists, so a list returned earlier is cleared
 * and refilled by the next query on the same table. Deletes and lookups catch their own
 * exceptions, while inserts and updates let them reach the caller after rolling back.
 */
package com.fenvilin.hld.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenvilin.hld.Bean.BeanVegetable;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    /**
     * Lazily created single instance; only the context passed on the first getInstance call is
     * used to build it.
     */
    private static DbManager dbManager;
    private SQLiteDatabase db;
    private SQLiteHelper helper;
    /**
     * Reused by every queryShopCar call, which clears it first, so callers share one list object.
     */
    private List<BeanVegetable> shopCarList = new ArrayList<>();
    /**
     * Shared by queryVegetableByTypeId and queryVegetable: calling either one empties and refills
     * the list the other returned earlier.
     */
    private List<BeanVegetable> vegetableList = new ArrayList<>();

    public DbManager(Context context) {
        helper = new SQLiteHelper(context);
        // Opening the writable database here makes SQLiteHelper create both tables the first time
        // the file does not yet exist.
        db = helper.getWritableDatabase();
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a separate instance with
     * its own connection.
     */
    public static synchronized DbManager getInstance(Context context) {
        if (dbManager == null) {
            dbManager = new DbManager(context);
        }
        return dbManager;
    }

    //添加蔬菜商品
    public void addVegetable(String type_id, String type_name, String goods_id, String goods_name, double goods_price, double gooods_sellPrice, String goods_norms, double goods_deposit, int goods_amount, String goods_img, String goods_number, String goods_detail,String vessel) {
        // Each write follows the same pattern: if execSQL throws, setTransactionSuccessful is
        // skipped, endTransaction in finally rolls the insert back, and the exception propagates
        // to the caller.
        db.beginTransaction();
        try {
            // Values bind positionally, so the Object array must keep the same order as the
            // thirteen column names; no uniqueness check is made, so calling twice with one
            // goods_id stores two rows.
            db.execSQL("INSERT INTO vegetable (type_id,type_name,goods_id,goods_name,goods_price,goods_sell_price,goods_norms,goods_deposit,goods_amount,goods_img,goods_number,goods_detail,vessel) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{type_id, type_name, goods_id, goods_name, goods_price, gooods_sellPrice, goods_norms, goods_deposit, goods_amount, goods_img, goods_number, goods_detail,vessel});
            Log.e("TAG", "添加" + "INSERT INTO vegetable (type_id,type_name,goods_id,goods_name,goods_price,goods_sell_price,goods_norms,goods_deposit,goods_amount,goods_img,goods_number,goods_detail,vessel) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //通过商品id更新蔬菜商品
    public void updateVegetable(String type_id, String type_name, String goods_id, String goods_name, double goods_price, double gooods_sellPrice, String goods_norms, double goods_deposit, int goods_amount, String goods_img, String goods_number, String goods_detail,String vessel) {
        db.beginTransaction();
        try {
            // Changes every row whose goods_id matches; goods_id sits last in the array because it
            // fills the final where placeholder, e.g. a goods_id of "g7" binds only to "where
            // goods_id = ?" and is never written into a column.
            db.execSQL("update vegetable set type_id = ? ,type_name = ? ,goods_name = ? ,goods_price = ? ,goods_sell_price = ? ,goods_norms = ? ,goods_deposit = ? ,goods_amount = ? ,goods_img = ? ,goods_number = ? ,goods_detail = ? ,vessel = ?  where goods_id = ?",
                    new Object[]{ type_id, type_name, goods_name, goods_price, gooods_sellPrice, goods_norms, goods_deposit, goods_amount, goods_img, goods_number, goods_detail,vessel,goods_id});
            Log.e("TAG", "添加" + "update vegetable set type_id = ? ,type_name = ? ,goods_name = ? ,goods_price = ? ,goods_sell_price = ? ,goods_norms = ? ,goods_deposit = ? ,goods_amount = ? ,goods_img = ? ,goods_number = ? ,goods_detail = ? ,vessel = ?  where goods_id = ?");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //把商品添加到购物车
    public void addShopCar(String type_id, String goods_id, String goods_name, double goods_price, double gooods_sellPrice,
                           String goods_norms, double goods_deposit, int goods_amount, String goods_img, String goods_number,String vessel) {
        db.beginTransaction();
        try {
            // Inserts without looking for an existing entry; queryShopCarByGoods_id can be used
            // beforehand to choose between this and updateShopCar.
            db.execSQL("INSERT INTO shop_car (type_id,goods_id,goods_name,goods_price,goods_sell_price,goods_norms,goods_deposit,goods_amount,goods_img,goods_number,vessel) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{type_id, goods_id, goods_name, goods_price, gooods_sellPrice, goods_norms, goods_deposit, goods_amount, goods_img, goods_number,vessel});
            Log.e("TAG", "添加" + "INSERT INTO shop_car (type_id,goods_id,goods_name,goods_price,goods_sell_price,goods_norms,goods_deposit,goods_amount,goods_img,goods_number,vessel) VALUES (?,?,?,?,?,?,?,?,?,?,?)");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //通过商品id更新购物车中的商品
    public void updateShopCar(String type_id, String goods_id, String goods_name, double goods_price, double gooods_sellPrice,
                           String goods_norms, double goods_deposit, int goods_amount, String goods_img, String goods_number,String vessel) {
        db.beginTransaction();
        try {
            // Eleven placeholders: ten set values in array order, then goods_id for the where
            // clause; if no row matches, nothing changes and no error is raised.
            db.execSQL("update shop_car set type_id = ?,goods_name = ?,goods_price = ?,goods_sell_price = ?,goods_norms = ?,goods_deposit = ?,goods_amount = ?,goods_img = ?,goods_number = ?,vessel = ? where goods_id  = ?",
                    new Object[]{ type_id, goods_name, goods_price, gooods_sellPrice, goods_norms, goods_deposit, goods_amount, goods_img, goods_number,vessel,goods_id});
            Log.e("TAG", "更新" + "update shop_car set type_id = ?,goods_name = ?,goods_price = ?,goods_sell_price = ?,goods_norms = ?,goods_deposit = ?,goods_amount = ?,goods_img = ?,goods_number = ?,vessel = ? where goods_id  = ?");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //通过商品id改变商品数量
    public void updateShopCar(String goods_id,int goods_amount) {
        db.beginTransaction();
        try {
            // Writes the amount as given rather than adding to the stored one, so passing 3 to a
            // row holding 5 leaves 3.
            db.execSQL("update shop_car set goods_amount = ? where goods_id = ?",
                    new Object[]{ goods_amount, goods_id});
            Log.e("TAG", "通过商品id改变商品数量" + "update shop_car set goods_amount = ? where goods_id = ?");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //通过商品id改变商品数量
    public void updateVT(String goods_id,int goods_amount) {
        db.beginTransaction();
        try {
            // Same absolute overwrite as the cart version, applied to the vegetable table.
            db.execSQL("update vegetable set goods_amount = ? where goods_id = ?",
                    new Object[]{ goods_amount, goods_id});
            Log.e("TAG", "通过商品id改变商品数量" + "update vegetable set goods_amount = ? where goods_id = ?");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //通过商品id查询蔬菜表中的商品数量
    public int getNumber(String goods_id) {

        // Stays 0 when no row matches, so a missing goods_id and a stored amount of 0 give the
        // same result.
        int number = 0;
        try {
            // String.valueOf turns a null goods_id into the text "null", so the query then looks
            // for that literal value.
            Cursor cursor = db.rawQuery("select goods_amount from vegetable where goods_id = ?", new String[]{String.valueOf(goods_id)});
            Log.e("TAG", "queryPersonByNumber" + cursor.getCount());
            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each pass overwrites number, so with duplicate goods_id rows the amount from
                    // the last row returned is kept.
                    number = cursor.getInt(cursor.getColumnIndex("goods_amount"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any query or column error also yields 0.
            return 0;
        }
        return number;
    }


    //只带数量添加蔬菜商品，其余字段为空或0
    public void addVegetableNum(String type_id, String type_name, String goods_id, int goods_amount) {
        db.beginTransaction();
        try {
            // Fills only the type, goods_id and amount; text columns get null and the price and
            // deposit columns get 0, ready to be overwritten later by updateVegetable.
            db.execSQL("INSERT INTO vegetable (type_id,type_name,goods_id,goods_name,goods_price,goods_sell_price,goods_norms,goods_deposit,goods_amount,goods_img,goods_number,goods_detail,vessel) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{type_id, type_name, goods_id, null, 0, 0, null, 0, goods_amount, null, null, null, null});
            Log.e("TAG", "添加" + "INSERT INTO vegetable (type_id,type_name,goods_id,goods_name,goods_price,goods_sell_price,goods_norms,goods_deposit,goods_amount,goods_img,goods_number,goods_detail,vessel) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //根据typeId查询某个分类下的所有商品
    public List<BeanVegetable> queryVegetableByTypeId(String typeId) {
        try {
            // Clearing first keeps rows from an earlier query out of this result.
            vegetableList.clear();
            // Selects every column, so each getColumnIndex below finds its name in the vegetable
            // schema.
            Cursor cursor = db.rawQuery("select * from vegetable where type_id = ?", new String[]{String.valueOf(typeId)});
            Log.e("TAG", "queryVegetableByTypeId" + cursor.getCount());
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BeanVegetable beanVegetable = new BeanVegetable();
                    beanVegetable.goods_id = cursor.getString(cursor.getColumnIndex("goods_id"));
                    beanVegetable.goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));
                    beanVegetable.goods_price = cursor.getDouble(cursor.getColumnIndex("goods_price"));
                    beanVegetable.goods_sellPrice = cursor.getDouble(cursor.getColumnIndex("goods_sell_price"));
                    beanVegetable.goods_norms = cursor.getString(cursor.getColumnIndex("goods_norms"));
                    beanVegetable.goods_deposit = cursor.getDouble(cursor.getColumnIndex("goods_deposit"));
                    beanVegetable.goods_amount = cursor.getInt(cursor.getColumnIndex("goods_amount"));
                    beanVegetable.goods_img = cursor.getString(cursor.getColumnIndex("goods_img"));
                    beanVegetable.goods_number = cursor.getString(cursor.getColumnIndex("goods_number"));
                    beanVegetable.goods_detail = cursor.getString(cursor.getColumnIndex("goods_detail"));
                    beanVegetable.vessel = cursor.getString(cursor.getColumnIndex("vessel"));
                    vegetableList.add(beanVegetable);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            // Returns the shared field itself, not a copy; its contents change on the next
            // vegetable query.
            return vegetableList;
        } catch (Exception e) {
            // Null signals a failure, distinct from an empty list when the type has no goods.
            return null;
        }
    }

    //查询购物车
    public List<BeanVegetable> queryShopCar() {
        try {
            // Cleared so the list reflects only the rows present in shop_car right now.
            shopCarList.clear();
            String sql = "select * from shop_car";
            Cursor cursor = db.rawQuery(sql, null);
            Log.e("TAG", "queryPersonByNumber" + cursor.getCount());
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BeanVegetable beanVegetable = new BeanVegetable();
                    beanVegetable.goods_id = cursor.getString(cursor.getColumnIndex("goods_id"));
                    beanVegetable.goods_name = cursor.getString(cursor.getColumnIndex("goods_name"));
                    beanVegetable.goods_price = cursor.getDouble(cursor.getColumnIndex("goods_price"));
                    beanVegetable.goods_sellPrice = cursor.getDouble(cursor.getColumnIndex("goods_sell_price"));
                    beanVegetable.goods_norms = cursor.getString(cursor.getColumnIndex("goods_norms"));
                    beanVegetable.goods_deposit = cursor.getDouble(cursor.getColumnIndex("goods_deposit"));
                    beanVegetable.goods_amount = cursor.getInt(cursor.getColumnIndex("goods_amount"));
                    beanVegetable.goods_img = cursor.getString(cursor.getColumnIndex("goods_img"));
                    beanVegetable.goods_number = cursor.getString(cursor.getColumnIndex("goods_number"));
                    // shop_car has no goods_detail column, so that field is left at its default on
                    // cart beans.
                    beanVegetable.vessel = cursor.getString(cursor.getColumnIndex("vessel"));
                    shopCarList.add(beanVegetable);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return shopCarList;
        } catch (Exception e) {
            return null;
        }
    }

    //查询蔬菜表
    public List<BeanVegetable> queryVegetable() {
        try {
            vegetableList.clear();
            String sql = "select * from vegetable";
            Cursor cursor = db.rawQuery(sql, null);
            Log.e("TAG", "queryPersonByNumber" + cursor.getCount());
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BeanVegetable beanVegetable = new BeanVegetable();
                    beanVegetable.goods_id = cursor.getString(cursor.getColumnIndex("goods_id"));
                    // Only goods_id and goods_amount are copied; every other field of these beans
                    // keeps its default value.
                    beanVegetable.goods_amount = cursor.getInt(cursor.getColumnIndex("goods_amount"));
                    vegetableList.add(beanVegetable);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return vegetableList;
        } catch (Exception e) {
            return null;
        }
    }

    //跟据id得到购物车中的商品
    public String queryShopCarByGoods_id(String goods_id) {
        // Empty string means no matching cart row; when a row exists the result equals the
        // goods_id asked for, so callers can test existence by comparing.
        String number = "";
        try {
            Cursor cursor = db.rawQuery("select goods_id from shop_car where goods_id = ?", new String[]{String.valueOf(goods_id)});
            Log.e("TAG", "queryPositionById" + cursor.getCount());
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Duplicate rows all hold the same goods_id, so overwriting in the loop does
                    // not change the result.
                    number = cursor.getString(cursor.getColumnIndex("goods_id"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            // The error is only logged; the method then returns whatever number held, normally the
            // empty string.
            Log.e("TAG", "queryPositionById:" + e.toString());
        }
        return number;
    }

    //跟据id得到蔬菜表中的商品
    public String queryVTByGoods_id(String goods_id) {
        String number = "";
        try {
            Cursor cursor = db.rawQuery("select goods_id from vegetable where goods_id = ?", new String[]{String.valueOf(goods_id)});
            Log.e("TAG", "queryPositionById" + cursor.getCount());
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    number = cursor.getString(cursor.getColumnIndex("goods_id"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("TAG", "queryPositionById:" + e.toString());
            // Unlike the cart lookup, a failure returns the empty string directly.
            return "";
        }
        return number;
    }

    //通过id删除购物车表中的数据
    public void deleteShopCarByGoods_id(String goods_id) {
        try {
            String sql = "delete from shop_car where goods_id = ?";
            // Removes every cart row with this goods_id, including duplicates; errors are
            // swallowed, so the caller cannot tell whether anything was deleted.
            db.execSQL(sql, new Object[]{String.valueOf(goods_id)});
        } catch (Exception e) {
        }
    }


    //清空购物车表
    public void deleteShopCar() {
        try {
            // Removes all rows but leaves the table in place; with AUTOINCREMENT, SQLite keeps
            // counting new ids from the highest one used.
            db.execSQL("delete from shop_car");
        } catch (Exception e) {
        }
    }

    //清空蔬菜表
    public void deleteVegetable() {
        try {
            // Same as clearing the cart: rows go, table stays, and exceptions are ignored.
            db.execSQL("delete from vegetable");
        } catch (Exception e) {
        }
    }

}
