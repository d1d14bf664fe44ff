// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/** Where to ask for the newest version; request() turns it into the mission's DownloadBuilder. */
public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    String getRequestUrl() {
        return requestUrl;
    }

    public DownloadBuilder request(RequestVersionListener requestVersionListener) {
        return new DownloadBuilder(this, requestVersionListener);
    }
}
