/*
 * Moves to another activity when an animation ends. It starts targetClass from the stored activity
 * and then finishes that activity, so the old screen leaves the back stack. Start and repeat
 * events do nothing.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

class SwitchActivityAnimationListener implements Animation.AnimationListener {
	private final Activity activity;
	private final Class targetClass;

	SwitchActivityAnimationListener(Activity activity,
			Class aimActivity) {
		this.activity = activity;
		this.targetClass = aimActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent i = new Intent(activity, targetClass);
		activity.startActivity(i);
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
