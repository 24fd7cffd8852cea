// Stand-in for OkGo 3 (com.lzy.okgo): only the members the app calls, on okhttp3.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** Hands the response body over as a String. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}
