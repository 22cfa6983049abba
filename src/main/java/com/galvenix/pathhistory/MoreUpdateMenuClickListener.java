/*
 * Handles taps on a three-entry list by starting one of three activities and then finishing
 * JK_MoreActivity, so Back does not return to it.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijia.Update;
import com.galvenix.daijiabao2.JZ_InitActivity;

class MoreUpdateMenuClickListener implements AdapterView.OnItemClickListener {

	final JK_MoreActivity activity;

	MoreUpdateMenuClickListener(JK_MoreActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
		// Position 0 opens Update, 1 opens JZ_InitActivity and 2 opens DW_InitActivity; other
		// positions do nothing and leave the activity open.
		if (position == 0) {
			Intent intent = new Intent(activity, Update.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 1) {
			Intent intent = new Intent(activity, JZ_InitActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 2) {
			Intent intent = new Intent(activity, DW_InitActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
