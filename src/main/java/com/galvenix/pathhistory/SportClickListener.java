/*
 * Dispatches clicks on the sport detail screen by view id: it uploads the shown trail, opens the
 * logout dialog, or opens the big map for the same record.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.daijiabao2.R;

class SportClickListener implements View.OnClickListener {
	final JK_PathHistorySportActivity activity;

	SportClickListener(JK_PathHistorySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.jk_move_isupload_yse_btn:// 上传

			// The text from describeTrailPoints for this record's id is sent as the last
			// uploadTrail argument; the three empty strings fill argument slots this screen leaves
			// blank.
			String userId = activity.historyStore.describeTrailPoints(activity.app, activity.trailRecord.getId());
			String speed = activity.trailRecord.getSpeed();

			activity.uploadTrail(activity.trailRecord.getCreateTime(), activity.trailRecord.getRemark(), "", activity.trailRecord.getStepsTime(),
					activity.trailRecord.getStepsDistance(), speed, "", "", activity.trailRecord.getImagePath(), activity.app.personnelInfo.getId() + "", userId);

			break;

		case R.id.butt_right:
			LogoutDialog.showLogoutDialog(activity);
			break;

		case R.id.jk_change_map_btn:
			intent = new Intent(activity, JK_PathHistorySportBigMapActivity.class);
			Bundle bundle = new Bundle();
			// Same "jkmoveinfo" key the history list uses to open this screen.
			bundle.putSerializable("jkmoveinfo", activity.trailRecord);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.wave_scale,
					R.anim.my_alpha_action);

			break;

		}

	}
}
