/*
 * Thread that posts message 0 to the activity's handler, which shows the progress dialog, then
 * calls loadUrl on the given WebView.
 */
package com.galvenix.daijiabao2;

import android.webkit.WebView;

class WebLoadThread extends Thread
{
	final WebActivity activity;
	private final WebView webView;
	private final String url;

	WebLoadThread(WebActivity webActivity, WebView webView, String url)
	{
		activity = webActivity;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run()
	{
		activity.handler.sendEmptyMessage(0);
		webView.loadUrl(url);
	}
}
