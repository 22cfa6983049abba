/*
 * Shows the service_license.jsp page under the ycb_license_url base in a WebView, titled by the
 * usecaragreement string extra, with a right-hand button given a fixed label.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

public class YCB_AgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_web_info);
		
		TextView titleView = (TextView)findViewById(R.id.title);
		Intent intent = getIntent();
		// Null when the extra is absent.
		String str = intent.getStringExtra("usecaragreement");
		titleView.setText(str);
		
		Button rightButton = (Button)findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("完成");
		
		WebView webView = (WebView)findViewById(R.id.webview);
		// JavaScript is switched on before loading so that scripts on the page run.
		webView.getSettings().setJavaScriptEnabled(true); 
		// The license pages live on the server named by the ycb_license_url setting.
		webView.loadUrl(getString(R.string.ycb_license_url) + "service_license.jsp");
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
