/*
 * Shows a price page in a WebView. onCreate builds the WebView with JavaScript enabled and custom
 * clients, maps app.serviceCode to a service type label, and requests the price for that label and
 * app.city through DjApi, with WebCallback handling the reply. loadContent hands a WebLoadThread
 * to the UI thread, and the back key walks WebView history before closing the screen.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DjApi;

public class WebActivity extends BaseActivity {
    WebView webView;
    ProgressDialog progressDialog;
    Handler handler;
    private String serviceType = "";

    ResponseCallback callback = new WebCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.jz_new_webview);
        handler = new WebProgressHandler(this);
        initWebView();
        // Codes 2 and 3 share one label, as do 4 and 5; any other code leaves serviceType as the
        // empty string it started with, and that empty value is what gets sent.
        switch (app.serviceCode) {
            case 1:
                serviceType = "小时工";
                break;
            case 2:
                serviceType = "油烟";
                break;
            case 3:
                serviceType = "油烟";
                break;
            case 4:
                serviceType = "空调";
                break;
            case 5:
                serviceType = "空调";
                break;
            case 6:
                serviceType = "管道";
                break;
            default:
                break;
        }

        RequestParams params = new RequestParams();
        params.put("service_type", serviceType);
        params.put("city", app.city);

        DjApi.getJzPrice(app.requestClient, params, callback);
    }

    public void initWebView() {
        webView = (WebView) this.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new UrlOverrideClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));
        // The dialog is only configured here, not shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据载入中，请稍候！");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ret starts true, so both back-key branches consume the event and only other keys go to
        // the superclass.
        boolean ret = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is cancelled before finish so it is not left attached to a closing
            // window.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            this.finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * Every call runs a new WebLoadThread's body on the UI thread.
     */
    public void loadContent(WebView webView, String srcUrl) {
        WebLoadThread thread = new WebLoadThread(this, webView, srcUrl);
        // WebView may only be used on the UI thread, so the loader runs there.
        runOnUiThread(thread);
    }
}
