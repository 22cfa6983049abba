package com.galvenix.wheel.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds a WheelView's rows when its adapter's data changes.
 */
class WheelDataObserver extends DataSetObserver {
	final WheelView wheel;

	WheelDataObserver(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onChanged() {
		wheel.invalidateWheel();
	}

	@Override
	public void onInvalidated() {
		wheel.invalidateWheel();
	}
}
