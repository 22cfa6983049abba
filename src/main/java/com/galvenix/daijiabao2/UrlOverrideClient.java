/*
 * WebView client that hands every link the page follows to WebActivity.loadContent and returns
 * true, so the WebView never loads it directly.
 */
package com.galvenix.daijiabao2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient{

	final WebActivity activity;

	UrlOverrideClient(WebActivity webActivity)
	{
		activity = webActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadContent( view, url);
		return true;
	} 
}
