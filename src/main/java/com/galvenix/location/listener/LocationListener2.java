package com.galvenix.location.listener;

/**
 * Location result callback of LocationHelper: state 1 = located, 0 = failed.
 */
public interface LocationListener2 {
	void onStateChanged(int state);
}
