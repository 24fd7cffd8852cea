// Stand-in for OkGo 3 (com.lzy.okgo): only the members the app calls, on okhttp3.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** GET: the params go into the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        StringBuilder sb = new StringBuilder(url);
        if (!params.urlParamsMap.isEmpty()) {
            sb.append(url.indexOf('?') >= 0 ? "&" : "?");
            try {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    for (String value : entry.getValue()) {
                        sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            sb.setLength(sb.length() - 1);
        }
        return new okhttp3.Request.Builder().url(sb.toString()).tag(tag).get().build();
    }
}
