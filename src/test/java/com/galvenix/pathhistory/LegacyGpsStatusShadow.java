package com.galvenix.pathhistory;

import java.util.HashSet;
import java.util.Set;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Android blocks the old GpsStatus listener calls only for apps that target API 31 or later; this app targets 17,
 * so on a phone the Recorder's addGpsStatusListener / removeGpsStatusListener work. Robolectric's shadow throws for
 * every app above API 30: this one keeps the listeners as Android does for an old target.
 */
@Implements(LocationManager.class)
public class LegacyGpsStatusShadow extends ShadowLocationManager {
	private final Set<GpsStatus.Listener> gpsStatusListeners = new HashSet<GpsStatus.Listener>();

	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		gpsStatusListeners.add(listener);
		return true;
	}

	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		gpsStatusListeners.remove(listener);
	}
}
