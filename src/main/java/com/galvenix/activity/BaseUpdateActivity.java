/*
 * Adds two resume-time duties to BaseActivity: deciding whether to call AppUpdater.checkForUpdate,
 * and listening for the hotel-list broadcast. The update decision reads the global
 * CommonUtils.currentApp and fields of the EdjApp instance set elsewhere. The receiver lives from
 * onResume to onPause and is tracked by the hotelReceiver field. On the broadcast, if EdjApp has
 * no route list, a HotelUpdateTask fetches hotels for the stored coordinates off the main thread
 * and saves a non-empty result into EdjApp.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.galvenix.app.EdjApp;
import com.galvenix.download.AppUpdater;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

import java.util.ArrayList;

/**
 * 在 onResume 中检查更新的基础页面。
 *
 */
public class BaseUpdateActivity extends BaseActivity {
    /**
     * Assigned in onCreate by casting getApplication(); it is null before then.
     */
    public EdjApp app;
    
	/**
	 * Non-null exactly while the receiver is registered; both helpers test it so each
	 * registerReceiver is matched by a single unregisterReceiver.
	 */
	private HotelReceiver hotelReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (EdjApp)this.getApplication();
    }
    
    @Override
    protected void onPause() {
        if (CommonUtils.debugMode) {
            Log.i("BaseActivity", "onPause");
        }
        // Unregistering here mirrors the registration in onResume, so hotel broadcasts are handled
        // only between resume and pause.
        unregisterHotelReceiver();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        if (CommonUtils.debugMode) {
            Log.i("BaseActivity", "onRestart");
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if (CommonUtils.debugMode) {
            Log.i("BaseActivity", "onResume");
        }
	    
	    registerHotelReceiver();
	    
		// For state 0, updateChecked is set before the check, so later resumes skip it while the
		// flag stays true; no check runs while updateAnswered is set.
		if(CommonUtils.currentApp == 0)//只在首次 onResume 时检查更新
		{
			if(!EdjApp.getInstance().updateAnswered && !EdjApp.getInstance().updateChecked)
			{
				EdjApp.getInstance().updateChecked = true;
				AppUpdater.checkForUpdate(this, true);
			}
		}
		else
	    {
		    // Outside state 0 there is no checked flag, so the check repeats on every resume while
		    // the state's field is blank. For example, state 2 with no sessionToken checks each
		    // time until a token is stored; unrecognised states skip the check.
		    switch (CommonUtils.currentApp) {
		    case 1:
			    if(CommonUtils.isBlank(EdjApp.getInstance().lastCity))
			    {
			    	AppUpdater.checkForUpdate(this, true);
			    }
		    	break;
		    case 2:
			    if(CommonUtils.isBlank(EdjApp.getInstance().sessionToken))
			    {
			    	AppUpdater.checkForUpdate(this, true);
			    }
		    	break;
		    case 3:
		    	if(CommonUtils.isBlank(EdjApp.getInstance().nickname))
			    {
			    	AppUpdater.checkForUpdate(this, true);
			    }
		    	break;
		    case 4:
		    	if(CommonUtils.isBlank(EdjApp.getInstance().userPhone))
			    {
			    	AppUpdater.checkForUpdate(this, true);
			    }
		    	break;
		    case 0:
		    	if((CommonUtils.isBlank(EdjApp.getInstance().headimgurl)))
		    	{
		    		AppUpdater.checkForUpdate(this, true);
		    	}
	    		break;
		    default:
	    		break;
		    }
	    }
	    super.onResume();
    }

    @Override
    protected void onStart() {
        if (CommonUtils.debugMode) {
            Log.i("BaseActivity", "onStart");
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (CommonUtils.debugMode) {
            Log.i("BaseActivity", "onStop");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (CommonUtils.debugMode) {
            Log.i("BaseActivity", "onDestroy");
        }
        super.onDestroy();
    }

    /**
     * 注册获取酒店列表广播接收者
     */
    private void registerHotelReceiver() {
    	// The null guard makes a second call a no-op while a receiver is already registered.
    	if (hotelReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.djb.get.hotel");
            hotelReceiver = new HotelReceiver();
            this.registerReceiver(hotelReceiver, intentFilter);
        }
    }

    /**
     * 取消注册获取酒店列表广播接收者
     */
    private void unregisterHotelReceiver() {
        if (hotelReceiver != null) {
            this.unregisterReceiver(hotelReceiver);
            hotelReceiver = null;
        }
    }
    
	/**
     * 监听升级、酒店列表、日志上传广播
     *
     */
	private class HotelReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {

			if ("com.djb.version.update".equals(intent.getAction())) {
				System.out.println("getaction INTENT_ACTION_VERSION_UPDATE");
			}
			else if ("com.djb.get.hotel".equals(intent.getAction())) {
				System.out.println("getaction INTENT_ACTION_GET_HOTEL");
				// A fetch starts only when EdjApp holds no routes, either null or size 0; once a
				// non-empty list is stored, later broadcasts do nothing.
				if(EdjApp.getInstance().getRouteList() == null ||
						(EdjApp.getInstance().getRouteList() != null && EdjApp.getInstance().getRouteList().size() == 0)){
					HotelUpdateTask hotelUpdateTask =new HotelUpdateTask();
					// An AsyncTask instance can run only once, so each qualifying broadcast
					// creates a new task.
					hotelUpdateTask.execute(new Void[]{null});
				}
			}
			else if ("com.djb.up.log".equals(intent.getAction())) {
				System.out.println("getaction INTENT_ACTION_UP_LOG");
			}
		}
	}
	
	/**
	 * The loaded hotels reach the app through EdjApp.setRouteList inside loadHotels; the result
	 * the task passes to onPostExecute is null.
	 */
	private class HotelUpdateTask extends AsyncTask<Void, String, ArrayList>{
		
		@Override
		protected ArrayList doInBackground(Void... voids) {
			return loadHotels(voids);
		}

		@Override
		protected void onPostExecute(ArrayList result) {
			onHotelsLoaded(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			reportProgress(values);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		/**
		 * Runs on the background thread; a null or empty answer from DjApi.getHotels leaves the
		 * stored route list as it was, so the next hotel broadcast tries again.
		 */
		public ArrayList loadHotels(Void... voids) {
			ArrayList hotelList = new ArrayList();
			
			int latitude = EdjApp.getInstance().currentLatitude;
			int longitude = EdjApp.getInstance().currentLongitude;
			hotelList = DjApi.getHotels(latitude, longitude);
			if (hotelList != null && hotelList.size() > 0)
				EdjApp.getInstance().setRouteList(hotelList);
			return null;
		}
		public void onHotelsLoaded(ArrayList result) {
			super.onPostExecute(result);
		}
		protected void reportProgress(String... values) {
			super.onProgressUpdate(values);
		}
	}
}
