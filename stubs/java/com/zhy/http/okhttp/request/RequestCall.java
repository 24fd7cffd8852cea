// Stand-in for okhttputils (com.zhy.http.okhttp): only the members the app calls, on okhttp3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** Runs one request on OkHttpUtils' client; the answer reaches the callback on the main thread. */
public class RequestCall {
    private final okhttp3.Request request;

    public RequestCall(okhttp3.Request request) {
        this.request = request;
    }

    /**
     * A null callback is not replaced here, so it throws a NullPointerException on the main thread
     * once the call ends; okhttputils instead falls back to its own do-nothing default callback.
     */
    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    final T o = callback.parseNetworkResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(o, id);
                        }
                    });
                } catch (Exception e) {
                    sendFail(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendFail(final Call call, final Exception e, final Callback<T> callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
