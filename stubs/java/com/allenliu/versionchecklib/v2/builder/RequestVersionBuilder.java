// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2): only the members the app calls.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/** Version request: the URL asked (GET) when the mission runs. */
public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public DownloadBuilder request(RequestVersionListener requestVersionListener) {
        return new DownloadBuilder(this, requestVersionListener);
    }
}
