/*
 * Handles taps in the second list of the More screen, whose meaning depends on
 * CommonUtils.isDaijia. In that mode positions 0 to 3 open Update, JZ_Update, JK_Update and
 * DW_InitActivity. Otherwise only position 0 reacts, opening the URL in string resource tjurl with
 * an ACTION_VIEW intent.
 */
package com.galvenix.booking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijia.Update;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class MoreUpdateItemClickListener implements AdapterView.OnItemClickListener {
	final Dcb_MoreActivity activity;

	MoreUpdateItemClickListener(Dcb_MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		if (CommonUtils.isDaijia(activity)) {
			if (position == 0) {
				System.out.println("3");
				Intent postItem = new Intent(activity, Update.class);
				activity.startActivity(postItem);
			} else if (position == 1) {
				Intent postItem = new Intent(activity, JZ_Update.class);
				activity.startActivity(postItem);
			} else if (position == 2) {
				System.out.println("4");
				Intent postItem = new Intent(activity, JK_Update.class);
				activity.startActivity(postItem);
			} else if (position == 3) {
				Intent postItem = new Intent(activity, DW_InitActivity.class);
				activity.startActivity(postItem);
			}
		} else {
			// Outside daijia mode any position other than 0 does nothing.
			if (position == 0) {
				System.out.println("3");
				Uri uri = Uri.parse(activity.getResources().getString(
						R.string.tjurl));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
		}
	}
}
