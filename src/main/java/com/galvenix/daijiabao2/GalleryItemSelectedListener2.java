/*
 * Stores the selected gallery position in the activity's listCount and then calls
 * submitPersonLoad; listCount is the shared index that ImagePreloadTask compares after its
 * one-second wait.
 */
package com.galvenix.daijiabao2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

	final JZ_DriverInfoActivity activity;

	GalleryItemSelectedListener2(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.listCount = position;
		Log.i("mahua","ItemSelected=="+position);
		activity.submitPersonLoad();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
