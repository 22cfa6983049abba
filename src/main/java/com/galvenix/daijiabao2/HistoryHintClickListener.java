/*
 * Shows a short fixed hint toast whenever the view it is attached to is clicked, using the
 * application context rather than the activity.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.Toast;

class HistoryHintClickListener implements View.OnClickListener{
	HistoryHintClickListener(final JZ_HistoryActivity activity) {
		this.activity = activity;
	}
	final JZ_HistoryActivity activity;

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), ".....历史....返回  左键",
			Toast.LENGTH_SHORT).show();
	}
}
