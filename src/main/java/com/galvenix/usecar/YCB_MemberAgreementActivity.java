/*
 * Shows the member agreement in a WebView. The screen title comes from the "memberagreement"
 * extra. The right title button is labelled 完成, and the page URL is built from a string resource
 * plus a fixed page name.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

public class YCB_MemberAgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.ycb_web_info);

		// The extra supplies only the title text; null if the caller omits it.
		String title = this.getIntent().getStringExtra("memberagreement");

		TextView titleTextView = (TextView) this.findViewById(R.id.title);
		titleTextView.setText(title);

		// Only shown and labelled; no click listener is set on it here.
		Button rightButton = (Button)findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("完成");

		WebView webView = (WebView) this.findViewById(R.id.webview);
		// JavaScript is enabled before loadUrl so scripts on the page run on the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		// The license pages live on the server named by the ycb_license_url setting.
		webView.loadUrl(getString(R.string.ycb_license_url) + "member_license.jsp");
	}

	/**
	 * Defers entirely to Activity, so the back key keeps its default behaviour of closing the
	 * screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
}
