// Stand-in for okhttputils (com.zhy.http.okhttp): only the members the app calls, on okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/** Entry point: GET requests on the client handed over by initClient. */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        instance = new OkHttpUtils(okHttpClient);
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils(null);
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
