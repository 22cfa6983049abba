package com.galvenix.wheel.widget;

/**
 * Told when the user starts and stops dragging a WheelView.
 */
public interface WheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
