/*
 * On click, launches JZ_Infos1Activity with the owner as context and an intent that passes no
 * driver data.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class OpenInfos1Listener implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	OpenInfos1Listener(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {

			Intent intent = new Intent(activity,JZ_Infos1Activity.class);
			activity.startActivity(intent);

	}

}
