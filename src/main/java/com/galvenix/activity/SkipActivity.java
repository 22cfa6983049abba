/*
 * Routes app start-up. After LocationBaseActivity's onCreate has run, it picks a start screen by
 * app code, stores that code in CommonUtils.currentApp, launches the screen and finishes itself.
 * It then starts SHBService, starts the Recorder service and binds to it through app.conn.
 */
package com.galvenix.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.galvenix.booking.Dcb_Update;
import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijia.Update;
import com.galvenix.pathhistory.JK_New_Update;
import com.galvenix.jkb.sqb.JK_BloodUpdate;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.service.SHBService;
import com.galvenix.shb.SHB_InitActivity;
import com.galvenix.sports.service.Recorder;
import com.galvenix.usecar.YCBWelcomeActivity;
import com.galvenix.util.CommonUtils;

/**
 * 跳转到对应的启动页，并启动后台服务
 *
 */
public class SkipActivity extends LocationBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The switch value is the constant 0, so only the SHB_InitActivity branch runs and
		// currentApp becomes 0; BaseUpdateActivity reads currentApp to choose its update check.
		super.onCreate(savedInstanceState);
		/**
		 * 根据不同APP启动不同页面
		 */
	    switch (0) {
		// Each case sets currentApp before startActivity, so code in the launched screen that
		// reads it sees the new value.
		case 4:
			Intent intent1 = new Intent(this, DW_InitActivity.class);
			CommonUtils.currentApp = 4;
			startActivity(intent1);
			// finish() only schedules this activity to close; onCreate keeps running, so the
			// services below are still started.
			finish();
			
			break;
		case 1:
			Intent intent2 = new Intent(this, Update.class);
			CommonUtils.currentApp = 1;
			startActivity(intent2);
			finish();
			
			break;
		case 2:
			Intent intent3 = new Intent(this, JZ_Update.class);
			CommonUtils.currentApp = 2;
			startActivity(intent3);
			finish();
			
			break;
		case 3:
			Intent intent4 = new Intent(this, JK_New_Update.class);
			CommonUtils.currentApp = 3;
			startActivity(intent4);
			finish();
			
			break;
		case 5:
			Intent intent7 = new Intent(this, YCBWelcomeActivity.class);
			CommonUtils.currentApp = 5;
			startActivity(intent7);
			finish();
			
			break;
		case 6:
			Intent intent5 = new Intent(this, Dcb_Update.class);
			CommonUtils.currentApp = 6;
			startActivity(intent5);
			finish();
			
			break;
			
		case 8:
			Intent intent6 = new Intent(this, JK_BloodUpdate.class);
			CommonUtils.currentApp = 8;
			startActivity(intent6);
			finish();
			
			break;
			
		case 0:
			Intent intent = new Intent(this, SHB_InitActivity.class);
			CommonUtils.currentApp = 0;
			startActivity(intent);
			finish();
			
			break;

		default:
			break;
	}
	    // A started service runs until it is stopped, independent of this activity finishing.
	    this.getApplicationContext().startService(new Intent(this, SHBService.class)); 
	    // app comes from LocationBaseActivity.onCreate, already run by super.onCreate, so app.conn
	    // is available here; the inherited recordServerIntent is reused for both start and bind.
	    recordServerIntent = new Intent(this.getApplicationContext(), Recorder.class);
		// A service that is started as well as bound stays alive after unbinding until it is
		// stopped.
		startService(recordServerIntent);
		// Bound through the application context with app.conn, so the binding
		// outlives this activity.
		this.getApplicationContext().bindService(recordServerIntent, app.conn, Service.BIND_AUTO_CREATE);
	}

    /**
     * These overrides only delegate, so LocationBaseActivity's receiver registration and
     * initDeviceInfo still run on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
	}

	@Override
	protected void onPause() {
        super.onPause();
	}

	@Override
	protected void onStop() {
        super.onStop();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
	}

	@Override
	protected void onStart() {
        super.onStart();
	}
}
