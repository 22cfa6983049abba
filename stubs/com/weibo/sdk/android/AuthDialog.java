// Part of the Sina microblog SDK stand-in: the authorize dialog behind Weibo.authorize. It loads
// the OAuth2 authorize page (response_type=token) in a WebView; when the page redirects to the
// app's redirect URL, the parameters of that URL (query and fragment) decide the outcome:
// error "access_denied" = cancel, another error = WeiboException, else onComplete(values).
package com.weibo.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthDialog extends Dialog {

	private final String authorizeUrl;
	private final String redirectUrl;
	private final WeiboAuthListener listener;
	private boolean finished;

	AuthDialog(Context context, String authorizePage, String appKey, String redirectUrl,
			WeiboAuthListener listener) {
		super(context);
		this.redirectUrl = redirectUrl;
		this.listener = listener;
		this.authorizeUrl = Uri.parse(authorizePage).buildUpon()
				.appendQueryParameter("client_id", appKey)
				.appendQueryParameter("response_type", "token")
				.appendQueryParameter("redirect_uri", redirectUrl)
				.appendQueryParameter("display", "mobile")
				.build().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RedirectClient());
		setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (!finished) {
					finished = true;
					listener.onCancel();
				}
			}
		});
		webView.loadUrl(authorizeUrl);
	}

	/** Handles a URL the page is going to; returns true when it was the redirect. */
	boolean handleRedirect(WebView view, String url) {
		if (finished || url == null || redirectUrl == null || !url.startsWith(redirectUrl)) {
			return false;
		}
		finished = true;
		view.stopLoading();
		dismiss();
		Bundle values = parseValues(url);
		String error = values.getString("error");
		if (error == null) {
			error = values.getString("error_code");
		}
		if (error == null) {
			listener.onComplete(values);
		} else if ("access_denied".equals(error)) {
			listener.onCancel();
		} else {
			String description = values.getString("error_description");
			int code = -1;
			try {
				code = Integer.parseInt(values.getString("error_code", "-1"));
			} catch (NumberFormatException e) {
				// keep -1
			}
			listener.onWeiboException(new WeiboException(description != null ? description : error, code));
		}
		return true;
	}

	/** Query and fragment parameters of the redirect URL. */
	static Bundle parseValues(String url) {
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url);
		addParameters(values, uri.getEncodedQuery());
		addParameters(values, uri.getEncodedFragment());
		return values;
	}

	private static void addParameters(Bundle values, String encoded) {
		if (encoded == null || encoded.length() == 0) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
	}

	private class RedirectClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleRedirect(view, url) || super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!handleRedirect(view, url)) {
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (!finished) {
				finished = true;
				dismiss();
				listener.onError(new WeiboDialogError(description, errorCode, failingUrl));
			}
		}
	}
}
