/*
 * An OkGo callback whose result is the reply body parsed as JSON into the given class.
 */
package com.fenvilin.hld.common.libs.okgo.callback;

import android.app.Activity;

import com.fenvilin.hld.common.libs.okgo.utils.Convert;
import com.lzy.okgo.callback.AbsCallback;

/**
 * 用 Gson 把返回的 json 转成 clazz 对象
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Class<T> clazz;

    public JsonCallback(Class<T> clazz, Activity activity) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // string() reads the whole body in one go, so the body cannot be read again afterwards.
        return Convert.fromJson(response.body().string(), clazz);
    }
}
