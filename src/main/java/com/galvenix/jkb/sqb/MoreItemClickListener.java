/*
 * Routes taps on the more screen's list by row position: 0 opens Update, 1 opens JZ_InitActivity
 * and 2 opens DW_InitActivity. Each of these also finishes the more screen, so it is not left
 * under the new one. Any other position does nothing.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijia.Update;
import com.galvenix.daijiabao2.JZ_InitActivity;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final JK_BloodMoreActivity activity;
	
	MoreItemClickListener(JK_BloodMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent(this.activity, Update.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		} else if (position == 1) {
			Intent intent1 = new Intent(this.activity, JZ_InitActivity.class);
			this.activity.startActivity(intent1);
			this.activity.finish();
		} else if (position == 2) {
			Intent intent2 = new Intent(this.activity, DW_InitActivity.class);
			this.activity.startActivity(intent2);
			this.activity.finish();
		}
	}
}
