package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Buttons of the show-order screen: back, add photos, submit.
 */
class ShowOrderClickListener implements View.OnClickListener {
	final SHB_ShowOrderActivity activity;

	ShowOrderClickListener(SHB_ShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			activity.finish();
			break;
		case R.id.tupian1:
			activity.addPhotos();
			break;
		case R.id.bt_commit:
			activity.submit();
			break;
		default:
			break;
		}
	}
}
