/*
 * Goes back one page and reloads the records for the current readingType, never going below page
 * 1.
 */
package com.galvenix.jkb.sqb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

class MainPrevDateListener
		implements
			android.view.View.OnClickListener {

	final JK_BloodMainActivity activity;

	MainPrevDateListener(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isFirstLoad is cleared even when the page cannot move.
		activity.isFirstLoad = false;
		// From page 2 the index drops to 1 and the page reloads; at page 1 only the toast is shown
		// and nothing is loaded.
		if (activity.pageIndex > 1) {
			activity.pageIndex--;
			if (activity.app.readingType == 1) {
				if (activity.sugarRecords.size() > 0
						&& activity.sugarRecords != null) {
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
		} else {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.numconent), Toast.LENGTH_LONG)
					.show();
		}
	}

}
