/*
 * Creates the local vegetable.db file with its two tables, vegetable and shop_car, the first time
 * a database is requested through it. The column names here are the ones DbManager uses in its SQL
 * and getColumnIndex lookups.
 */
package com.fenvilin.hld.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "vegetable.db";
    public static final String SHOP_CAR = "shop_car";
    /**
     * At version 1; raising this number makes Android call onUpgrade on an existing file instead
     * of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String VEGETABLE = "vegetable";


    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 该函数是在第一次创建的时候执行，实际上是第一次得到SQLiteDatabase对象的时候才会调用这个方法
    @Override
    public void onCreate(SQLiteDatabase db) {
        // goods_id has no unique constraint in either table, so duplicate goods rows are accepted;
        // the id column is the only key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + VEGETABLE + "(id INTEGER PRIMARY KEY AUTOINCREMENT, type_id VARCHAR, type_name VARCHAR, goods_id VARCHAR, goods_name VARCHAR, goods_price DOUBLE, goods_sell_price DOUBLE, goods_norms VARCHAR, goods_deposit DOUBLE, goods_amount INTEGER, goods_img VARCHAR, goods_number VARCHAR, goods_detail VARCHAR, vessel VARCHAR)");
        // Same layout as vegetable minus type_name and goods_detail, which is why cart beans never
        // get those fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SHOP_CAR + "(id INTEGER PRIMARY KEY AUTOINCREMENT, type_id VARCHAR, goods_id VARCHAR, goods_name VARCHAR, goods_price DOUBLE, goods_sell_price DOUBLE, goods_norms VARCHAR, goods_deposit DOUBLE, goods_amount INTEGER, goods_img VARCHAR, goods_number VARCHAR, vessel VARCHAR)");
    }

    //该函数是在DATABASE_VERSION值被改为加1后，系统发现现有数据库版本不同，既调用onUpgrade。
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
