/*
 * Moves to the next page and reloads it for the current readingType.
 */
package com.galvenix.jkb.sqb;

import android.view.View;

class MainNextDateListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodMainActivity activity;

	MainNextDateListener(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isFirstLoad = true;
		// pageIndex has no upper bound here. It is raised even when readingType is neither 1 nor
		// 2, and in that case nothing is loaded.
		activity.pageIndex++;
		if (activity.app.readingType == 1) {
			if (activity.sugarRecords.size() > 0
					&& activity.sugarRecords != null) {
				// The old records are cleared before the new page is requested.
				activity.sugarRecords.clear();
			}
			activity.loadSugarData();
		} else if (activity.app.readingType == 2) {
			if (activity.pressureRecords.size() > 0
					&& activity.pressureRecords != null) {
				activity.pressureRecords.clear();
			}
			activity.loadPressureData();
		}
	}

}
