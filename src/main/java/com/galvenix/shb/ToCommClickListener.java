package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Back, the three levels and submit of the comment screen.
 */
class ToCommClickListener implements View.OnClickListener {
	final SHB_ToCommActivity activity;

	ToCommClickListener(SHB_ToCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			activity.finish();
			break;
		case R.id.good_feed_back:
			activity.selectLevel(SHB_ToCommActivity.LEVEL_GOOD);
			break;
		case R.id.neuter_feed_back:
			activity.selectLevel(SHB_ToCommActivity.LEVEL_NEUTRAL);
			break;
		case R.id.bad_feed_back:
			activity.selectLevel(SHB_ToCommActivity.LEVEL_BAD);
			break;
		case R.id.commit:
			activity.submit();
			break;
		default:
			break;
		}
	}
}
