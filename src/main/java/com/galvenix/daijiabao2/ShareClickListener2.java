/*
 * Calls the shown driver through CallLogManager.startCall, using whichever of job phone and phone
 * CommonUtils.firstValid returns, together with the personnel and coop ids; any exception is
 * printed and the click ends.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;
import com.galvenix.util.CommonUtils;

class ShareClickListener2 implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	ShareClickListener2(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			CallLogManager.startCall(activity,
					CommonUtils.firstValid(activity.person.getJobPhone(),activity.person.getPhone()),
					String.valueOf(activity.person.getPersonnelId()),
					String.valueOf(activity.person.getCoopId()),
					false,0,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
