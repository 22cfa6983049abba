/*
 * Forwards the end of the start-up animation to the init activity, which then moves on to the next
 * screen; the start and repeat events are ignored.
 */
package com.galvenix.shb;

import android.view.animation.Animation;

/**
 * Tells the activity when the animation has ended.
 */
class InitAnimationListener implements Animation.AnimationListener {
    final SHB_InitActivity activity;
    InitAnimationListener(SHB_InitActivity activity){
		this.activity=activity;
	}
    @Override
    public void onAnimationEnd(Animation animation) {
    	activity.navigateNext();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    	
    }

    @Override
    public void onAnimationStart(Animation animation) {
    	
    }
}
