/*
 * Background thread that sends message 0 to the web screen's handler, the code WebProgressHandler
 * uses to show the progress dialog. It then asks the WebView to load the given URL.
 */
package com.galvenix.shb;

import android.webkit.WebView;

class UrlLoadThread extends Thread {
    final SHB_WebActivity webActivity;

    private final WebView webView;

    private final String url;


    UrlLoadThread(SHB_WebActivity parent0, WebView webview, String url0) {
        this.webActivity = parent0;
        this.webView = webview;
        this.url = url0;
    }

    @Override
    public void run() {
        webActivity.handler.sendEmptyMessage(0);
        webView.loadUrl(url);
    }

}
