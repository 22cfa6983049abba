/*
 * Shows the user agreement page in a WebView with JavaScript on, its URL and page-event handling
 * delegated to client objects built with this activity, and a spinner dialog prepared for loading.
 * onCreate must call initWebView before loadUrl, since that is where webView is looked up. Back
 * first steps through the WebView history and only closes the screen once there is none.
 */
package com.galvenix.shb;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;

public class SHB_WebActivity extends BaseActivity {

    WebView webView;
    ProgressDialog progressDialog;
    Handler handler;
    private Button leftButton;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shb_protocol);
        leftButton = (Button) findViewById(R.id.butt_left);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("示例平台用户使用协议");
        // A smaller title size fits the long agreement title in the bar.
        titleView.setTextSize(13.0f);
        leftButton.setOnClickListener(new WebCloseListener(this));
        handler = new WebProgressHandler(this);
        initWebView();
        loadUrl(webView, "http://dj.example/sh/xieye.html");
    }

    public void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebUrlClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));

        // The dialog is only created and configured here; showing and hiding it is left to the
        // client and handler objects.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据载入中，请稍候！");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // History comes first: Back goes to the previous page while one exists, and only then
        // closes the dialog and the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void loadUrl(WebView view, String url) {
        // Loading goes through UrlLoadThread, run on the main thread: WebView methods must be called there.
        runOnUiThread(new UrlLoadThread(this, view, url));
    }
}
