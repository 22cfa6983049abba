/*
 * Updates the pickup address label while the map is touched: it shows a placeholder during press
 * and drag, and on release it shows the formatted address if cityName is known.
 */
package com.galvenix.usecar;

import android.view.MotionEvent;
import android.view.View;

import com.galvenix.util.CommonUtils;

class LocationTouchListener implements View.OnTouchListener {

	final YCB_MyMapViewActivity activity;

	LocationTouchListener(YCB_MyMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_MOVE) {
			activity.addressText.setText("上车位置信息获取中……");
		}
		if (action == MotionEvent.ACTION_DOWN) {
			activity.addressText.setText("上车位置信息获取中……");
		}
		if (action == MotionEvent.ACTION_UP) {
			// MapMoveFinishListener clears cityName on each move until a reverse-geocode result
			// refills it, so a release before that shows the placeholder again.
			if (!CommonUtils.isBlank(activity.cityName)) {
				activity.addressText.setText(activity.formatLocationLabel(0, activity.cityName));
			} else {
				activity.addressText.setText("上车位置信息获取中……");
			}
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}
}
