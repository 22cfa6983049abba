package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Back and the four filters (all / good / normal / bad) of the comment list.
 */
class AllCommentFilterListener implements View.OnClickListener {
	final SHB_AllCommentActivity activity;

	AllCommentFilterListener(SHB_AllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			activity.finish();
			break;
		case R.id.shb_ll_allcomment:
			activity.selectMode(SHB_AllCommentActivity.MODE_ALL);
			break;
		case R.id.shb_ll_good:
			activity.selectMode(SHB_AllCommentActivity.MODE_GOOD);
			break;
		case R.id.shb_ll_normal:
			activity.selectMode(SHB_AllCommentActivity.MODE_NORMAL);
			break;
		case R.id.shb_ll_bad:
			activity.selectMode(SHB_AllCommentActivity.MODE_BAD);
			break;
		default:
			break;
		}
	}
}
