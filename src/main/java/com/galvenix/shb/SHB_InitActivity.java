package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * Portal splash: fades the start picture in, then InitAnimationListener calls navigateNext(),
 * which opens the portal home.
 */
public class SHB_InitActivity extends BaseActivity {

	/** Length of the fade, in ms. */
	static final long FADE_DURATION = 500;

	View rootView;
	ImageView initImage;
	Animation animation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.shb_activty_init_main, null);
		setContentView(rootView);
		initImage = (ImageView) rootView.findViewById(R.id.init);
		if (initImage != null) {
			initImage.setImageResource(R.drawable.shb_init);
		}
		CommonUtils.initDeviceInfo(this);

		animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(FADE_DURATION);
		animation.setAnimationListener(new InitAnimationListener(this));
		rootView.startAnimation(animation);
	}

	/**
	 * Opens the portal home and closes the splash.
	 */
	void navigateNext() {
		if (isFinishing()) {
			return;
		}
		startActivity(new Intent(this, SHB_HomeActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, as on the other splash screens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
