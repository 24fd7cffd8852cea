/*
 * Reads and writes single string and boolean values in one private preferences file, fetched from
 * the application on each call.
 */
package com.fenvilin.hld.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvilin.hld.basic.MyApplication;

/**
 * 本地存储，文件名 SPUtilsConfig.app
 */
public class SPUtils {

    /**
     * Created eagerly but holds no state. Each call looks the file up again, so it works only
     * after MyApplication has been created.
     */
    private static SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SPUtilsConfig.app, Context.MODE_PRIVATE);
    }

    /** 没有值时返回 "" */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void put(String key, String value) {
        // commit writes the value synchronously before returning.
        sp().edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public void clear() {
        sp().edit().clear().commit();
    }
}
