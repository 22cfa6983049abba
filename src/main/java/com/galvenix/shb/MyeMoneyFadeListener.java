/*
 * Animation listener that shows the activity's numImage while an animation plays. When the
 * animation ends, it hides the supplied imageView as INVISIBLE, which keeps its layout space, and
 * removes numImage as GONE.
 */
package com.galvenix.shb;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class MyeMoneyFadeListener implements Animation.AnimationListener {
	final SHB_MyeMoneyActivity.IconClickListener owner;
    private final ImageView imageView;

    MyeMoneyFadeListener(SHB_MyeMoneyActivity.IconClickListener owner, ImageView imageView) {
		this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        owner.activity.numImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        imageView.setVisibility(View.INVISIBLE);
        owner.activity.numImage.setVisibility(View.GONE);
    }
}
