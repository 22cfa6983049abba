package com.galvenix.usecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * Splash screen of the car-hire app. The welcome view fades in, then YCBMainTab opens.
 */
public class YCBWelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View welcomeView = View.inflate(this, R.layout.ycb_welcome_main, null);
		setContentView(welcomeView);

		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(2000);
		// WelcomeAnimationListener calls enterApp when the fade ends.
		animation.setAnimationListener(new WelcomeAnimationListener(this));
		welcomeView.startAnimation(animation);

		// Device id (sent as userkey), network type and versions, as the other splash screens do.
		CommonUtils.initDeviceInfo(this);
	}

	/** 进入用车主界面 */
	void enterApp() {
		startActivity(new Intent(this, YCBMainTab.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed while the splash shows.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
