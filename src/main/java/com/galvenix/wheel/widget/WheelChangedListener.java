package com.galvenix.wheel.widget;

/**
 * Told whenever the current item of a WheelView changes.
 */
public interface WheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
