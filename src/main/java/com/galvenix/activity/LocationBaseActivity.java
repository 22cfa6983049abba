/*
 * Starts a location request from onCreate through LocationHelper.getInstance(app), with state
 * changes reported to a LocationCallback that holds this activity. Each resume registers a
 * broadcast receiver and calls CommonUtils.initDeviceInfo. Each pause unregisters the receiver, so
 * it is live only between the two.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.galvenix.app.EdjApp;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CommonUtils;

/**
 * 首次创建时启动定位的基础页面。
 *
 */
public class LocationBaseActivity extends BaseActivity {
	public EdjApp app;
    /**
     * Built in the constructor, before onCreate; a Handler made without a Looper argument attaches
     * to the constructing thread's looper.
     */
    private Handler handler;
    /**
     * Non-null exactly while registered, which is what the register and unregister helpers test.
     */
    private ActionReceiver actionReceiver;

    public LocationBaseActivity() {
    	handler = new LocationHandler(this);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the location block, which passes app to LocationHelper.getInstance.
		app = (EdjApp)this.getApplication();
	    // locationStarted is set after the request, so later creates skip this while it stays
	    // true; nothing starts while currentLatitude or currentLongitude is non-zero.
	    if (!LocationHelper.getInstance(app).locationStarted && EdjApp.getInstance().currentLatitude == 0 && EdjApp.getInstance().currentLongitude == 0) {
            // prepare, setCallback and requestLocation run in that order, so the LocationCallback
            // is attached before the request is made.
            LocationHelper.getInstance(app).prepare();
            LocationHelper.getInstance(app).setCallback(new LocationCallback(this));
            LocationHelper.getInstance(app).requestLocation();
            LocationHelper.getInstance(app).locationStarted = true;
		} 
	}

	@Override
	protected void onPause() {
	    if (CommonUtils.debugMode) {
	        Log.i("LocationBaseActivity", "onPause");
	    }
	    // Pairs with registerActionReceiver in onResume.
	    unregisterActionReceiver();
	    super.onPause();
	}

	@Override
	protected void onRestart() {
	    if (CommonUtils.debugMode) {
	        Log.i("LocationBaseActivity", "onRestart");
	    }
	    super.onRestart();
	}

	@Override
	protected void onResume() {
	    if (CommonUtils.debugMode) {
	        Log.i("LocationBaseActivity", "onResume");
	    }
	    registerActionReceiver();
	    // Called on every resume, before super.onResume, so device info is refreshed each time the
	    // activity comes back.
	    CommonUtils.initDeviceInfo(this);
	    super.onResume();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStart() {
	    if (CommonUtils.debugMode) {
	        Log.i("LocationBaseActivity", "onStart");
	    }
	    super.onStart();
	}

	@Override
	protected void onStop() {
	    if (CommonUtils.debugMode) {
	        Log.i("LocationBaseActivity", "onStop");
	    }
	    super.onStop();
	}

	@Override
	protected void onDestroy() {
	    if (CommonUtils.debugMode) {
	        Log.i("LocationBaseActivity", "onDestroy");
	    }
	    super.onDestroy();
	}

    /**
     * 注册获取酒店列表广播接收者
     */
    private void registerActionReceiver() {
    	// A second call while registered does nothing; only com.djb.get.hotel is in the filter.
    	if (actionReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.djb.get.hotel");
            actionReceiver = new ActionReceiver();
            this.registerReceiver(actionReceiver, intentFilter);
        }
    }

    /**
     * 取消注册获取酒店列表广播接收者
     */
    private void unregisterActionReceiver() {
        if (actionReceiver != null) {
            this.unregisterReceiver(actionReceiver);
            // Clearing the field allows the next onResume to register a new receiver.
            actionReceiver = null;
        }
    }
    
    private class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.djb.version.update".equals(intent.getAction())) {
			}
			else if ("com.djb.get.hotel".equals(intent.getAction())) {
			}
			else if ("com.djb.up.log".equals(intent.getAction())) {
			}
		}
	}
}
