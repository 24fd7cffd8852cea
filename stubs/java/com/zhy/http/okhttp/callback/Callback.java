// Stand-in for okhttputils (com.zhy.http.okhttp): only the members the app calls, on okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** parseNetworkResponse and inProgress run on the network thread side, onError/onResponse on the main thread. */
public abstract class Callback<T> {

    /** Download progress (0..1 of total bytes); delivered on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
