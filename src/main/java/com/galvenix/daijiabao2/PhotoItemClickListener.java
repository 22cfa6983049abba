/*
 * Opens JZ_PhotoActivity with the current driver's id and a String array copy of every gallery
 * URL, so the photo screen gets the whole set; the tapped position itself is not passed.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final JZ_DriverInfoActivity activity;

	PhotoItemClickListener(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity,JZ_PhotoActivity.class);
		intent.putExtra("photo_per_id", activity.person.getPersonnelId());
		String[] urls = new String[activity.galleryList.size()];
		for (int i=0;i<urls.length;i++) {
			urls[i] = (String) activity.galleryList.get(i);
		}
		intent.putExtra("photo_per_urls", urls);
		activity.startActivity(intent);
	}

}
