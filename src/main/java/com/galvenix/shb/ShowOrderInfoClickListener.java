package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Back and photo link of the shown-order screen.
 */
class ShowOrderInfoClickListener implements View.OnClickListener {
	final SHB_ShowOrderInfoActivity activity;

	ShowOrderInfoClickListener(SHB_ShowOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			activity.finish();
			break;
		case R.id.img1:
			activity.openPhotos();
			break;
		default:
			break;
		}
	}
}
