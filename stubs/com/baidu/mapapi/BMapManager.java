// Stand-in for the Baidu map SDK's BMapManager: the engine handle passed to
// MapActivity.initMapActivity, MapView.regMapViewListener and MKSearch.init. It keeps the
// application context (MKSearch's geocoder uses it); the stand-in map needs no engine beyond that.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;

	public BMapManager(Context context) {
		this.context = context == null ? null : context.getApplicationContext() != null
				? context.getApplicationContext() : context;
	}

	public boolean init(String key) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public Context getContext() {
		return context;
	}
}
