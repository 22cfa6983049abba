/*
 * Home screen. onCreate attaches a listener object to each of six entry points: login, register,
 * immediate order, shizu, jieji and songji. Each listener receives this activity. onResume shows
 * the login and register buttons only while the shared account is not enabled. The back key leaves
 * the app through CommonUtils.exitApp instead of just closing this screen.
 */
package com.galvenix.usecar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * 首页
 * 
 */
public class YCB_MainActivity extends BaseUpdateActivity {

	private Button loginButton;
	private Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.ycb_main);
		loginButton = (Button) this.findViewById(R.id.login);
		loginButton.setOnClickListener(new GoToLoginClickListener(this));
		registerButton = (Button) this.findViewById(R.id.regist);
		registerButton.setOnClickListener(new GoToRegisterClickListener(this));
		this.findViewById(R.id.order_promptly).setOnClickListener(
				new MapClickListener(this));
		this.findViewById(R.id.shizu).setOnClickListener(new SelectCarListClickListener(this));
		this.findViewById(R.id.jieji).setOnClickListener(
				new JiejiCarListClickListener(this));
		this.findViewById(R.id.songji).setOnClickListener(
				new SongjiCarListClickListener(this));
		// The right title button is only shown and labelled here; this class gives it no click
		// listener.
		Button rightButton = (Button) this.findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("95081");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {

		// Rechecked on every resume, so a login made on another screen hides these buttons when
		// the user returns. The app field comes from the base class and must be set by then.
		if (app.userAccount.getEnabled()) {
			loginButton.setVisibility(View.GONE);
			registerButton.setVisibility(View.GONE);
		} else {
			loginButton.setVisibility(View.VISIBLE);
			registerButton.setVisibility(View.VISIBLE);
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and the app is exited, rather than only finishing this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
