/*
 * Sets up app-wide state when the process starts: a static handle to the application, a list of
 * open activities, and one OkHttp client that OkGo, OkHttpUtils and Glide all use. Because the
 * client is shared, the server-redirect interceptor covers API calls and image loads alike.
 */
package com.fenvilin.hld.basic;

import android.app.Activity;
import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {

    private static MyApplication instance;
    private List<Activity> activityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 系统属性 hld.server 有值时，所有请求改发到该服务器（路径和参数不变）
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String server = System.getProperty("hld.server");
                if (server != null && !server.isEmpty()) {
                    HttpUrl to = HttpUrl.parse(server);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                }
                return chain.proceed(request);
            }
        }).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        OkHttpUtils.initClient(client);
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared after finishing, so closed activities are neither held nor finished a second
        // time.
        activityList.clear();
    }
}
