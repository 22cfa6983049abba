/*
 * Launches JZ_GalleryActivity with the current person's personnel id as the "id" extra, building
 * the same intent as GalleryButtonListener.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {

	final JZ_DriverInfoActivity activity;

	GalleryClickListener(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,JZ_GalleryActivity.class);
		intent.putExtra("id",activity.person.getPersonnelId());
		activity.startActivity(intent);
	}

}
