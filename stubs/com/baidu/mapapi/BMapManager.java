// Stand-in for the Baidu map SDK's BMapManager: the engine handle passed to
// MapActivity.initMapActivity, MapView.regMapViewListener and MKSearch.init. It keeps the
// context, the key and a started flag; the stand-in map needs no engine beyond that.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;
	private String key;
	private boolean started;

	public BMapManager(Context context) {
		this.context = context == null ? null : context.getApplicationContext() != null
				? context.getApplicationContext() : context;
	}

	public boolean init(String key) {
		this.key = key;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public String getKey() {
		return key;
	}

	public Context getContext() {
		return context;
	}
}
