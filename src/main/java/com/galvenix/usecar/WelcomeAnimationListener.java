/*
 * Calls enterApp once the welcome animation ends; start and repeat events are ignored, so an
 * animation that never ends never enters the app.
 */
package com.galvenix.usecar;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {

	final YCBWelcomeActivity activity;

	WelcomeAnimationListener(YCBWelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.enterApp();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
