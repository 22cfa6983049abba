package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

import java.util.ArrayList;

/**
 * Background load of the first-level areas of the current city for the area picker of
 * JZ_SelectSeachActivity. The areas are shared with the search tab through
 * EdjApp.districtAreas; they are fetched only when that list is still empty. The result goes to
 * the activity's handler as what 1 with an ArrayList of AreaInfo.
 */
class AreaListLoadTask implements Runnable {

	final JZ_SelectSeachActivity activity;

	AreaListLoadTask(JZ_SelectSeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		EdjApp app = EdjApp.getInstance();
		if (app.districtAreas.size() == 0) {
			DjApi.loadDistrictAreas();
		}
		Message message = activity.handler.obtainMessage();
		message.what = 1;
		message.obj = new ArrayList(app.districtAreas);
		activity.handler.sendMessage(message);
	}
}
