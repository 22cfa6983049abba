/*
 * Opens JZ_Infos1Activity from the gallery screen on each click, with no extras, without finishing
 * the gallery.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class GalleryInfosClickListener implements View.OnClickListener{
	GalleryInfosClickListener(final JZ_GalleryActivity activity) {
		this.activity = activity;
	}
	final JZ_GalleryActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, JZ_Infos1Activity.class);
		activity.startActivity(intent);
	}
}
