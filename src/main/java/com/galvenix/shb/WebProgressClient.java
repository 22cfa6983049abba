/*
 * Chrome client that sends message 1 to the web screen's handler once a page reports 100 percent
 * progress. Message 1 is the code WebProgressHandler uses to hide the dialog.
 */
package com.galvenix.shb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final SHB_WebActivity webActivity;

    WebProgressClient(SHB_WebActivity parent0) {
        this.webActivity = parent0;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            webActivity.handler.sendEmptyMessage(1);
        }
        super.onProgressChanged(view, newProgress);
    }
}
