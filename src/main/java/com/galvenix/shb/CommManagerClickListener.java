package com.galvenix.shb;

import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Back and the two tabs of the comment manager.
 */
class CommManagerClickListener implements View.OnClickListener {
	final SHB_ToComm_ManagerActivity activity;

	CommManagerClickListener(SHB_ToComm_ManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:
			activity.finish();
			break;
		case R.id.tv_me2service:
			activity.selectMode(SHB_ToComm_ManagerActivity.MODE_ME2SERVICE);
			break;
		case R.id.tv_service2me:
			activity.selectMode(SHB_ToComm_ManagerActivity.MODE_SERVICE2ME);
			break;
		default:
			break;
		}
	}
}
