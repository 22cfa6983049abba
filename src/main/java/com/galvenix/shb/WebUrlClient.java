/*
 * WebView client that routes every link navigation through the web activity's loadUrl. It returns
 * true, so the WebView does not load the link on its own.
 */
package com.galvenix.shb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlClient extends WebViewClient {
    final SHB_WebActivity webActivity;

    WebUrlClient(SHB_WebActivity parent0) {
        this.webActivity = parent0;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webActivity.loadUrl(view, url);
        return true;
    }
}
