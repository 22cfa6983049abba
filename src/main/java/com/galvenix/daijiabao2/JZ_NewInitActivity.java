/*
 * Home screen offering six service buttons. Each button stores a service name in the app, then
 * opens the main tab, the shop or the service application screen. Opening the main tab or the shop
 * first stores Init_Code 1 in a private preferences file. Every resume resets two screening
 * results and the service name. When the app's district list exists but is empty, it also starts a
 * background loader on its own HandlerThread. The back key exits the whole app.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

public class JZ_NewInitActivity extends BaseActivity {
	private SharedPreferences prefs = null;
	private Editor prefsEditor;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (EdjApp)getApplication();
		setContentView(R.layout.jz_activty_home_main);

		// The editor is created once and reused by openMainTab and openShop.
		prefs = getSharedPreferences("com.galvenix.jzb.preferences", Context.MODE_PRIVATE); 
		prefsEditor = prefs.edit();

		 
		
		TextView titleText = (TextView)findViewById(R.id.titletext);
		titleText.setText(R.string.shb_main_jzb);

		Button tuijianBtn = (Button) findViewById(R.id.butt_tj);
		Button moreBtn = (Button) findViewById(R.id.butt_refresh);

		tuijianBtn.setOnClickListener(new InitShareClickListener(this));
		moreBtn.setOnClickListener(new InitMoreClickListener2(this));
		
		this.findViewById(R.id.home_btn_xiaoshigong).setOnClickListener(new HomeButtonListener());
		this.findViewById(R.id.home_btn_baojie).setOnClickListener(new HomeButtonListener());
		this.findViewById(R.id.home_btn_baomu).setOnClickListener(new HomeButtonListener());
		this.findViewById(R.id.home_btn_yuesao).setOnClickListener(new HomeButtonListener());
		this.findViewById(R.id.home_btn_yuer).setOnClickListener(new HomeButtonListener());
		this.findViewById(R.id.home_btn_onlineorder).setOnClickListener(new HomeButtonListener());
	}

	public void openMainTab() {
		// Writes Init_Code 1 to "com.galvenix.jzb.preferences" before leaving. commit() writes
		// synchronously, so the value is stored before the next screen starts.
		prefsEditor.putInt("Init_Code", 1);
		prefsEditor.commit();

		Intent myIntent = new Intent(JZ_NewInitActivity.this, JZ_NewMainTab.class);
		myIntent.putExtras(new Bundle());
		startActivity(myIntent);

		JZ_NewInitActivity.this.finish();
	}
	
	/**
	 * Same steps as openMainTab, but the target is JZ_ShopActivity.
	 */
	public void openShop() {
		prefsEditor.putInt("Init_Code", 1);
		prefsEditor.commit();

		Intent myIntent = new Intent(JZ_NewInitActivity.this, JZ_ShopActivity.class);
		myIntent.putExtras(new Bundle());
		startActivity(myIntent);

		JZ_NewInitActivity.this.finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits the app.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
		}
		// True is returned for every key, so all key events are consumed, not only back.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		EdjApp MyApp = (EdjApp)getApplication();  
		
		// Both screening results are reset to -1 on every resume and written with a single commit.
		EdjApp.getInstance().getPrefsEditor().putInt("m_screening_result", -1);
		EdjApp.getInstance().getPrefsEditor().putInt("s_screening_result", -1);
		EdjApp.getInstance().getPrefsEditor().commit();

		// Each resume resets the service name to the value the first home button uses.
		MyApp.serviceName = "小时工";

		// Runs InitDataRunnable on a dedicated HandlerThread so its work stays off the UI thread; the
		// runnable quits the thread's looper when done.
		if (MyApp.districtAreas != null && MyApp.districtAreas.size() == 0) {
			HandlerThread handleThread =  new HandlerThread("myHandlerThread");
			handleThread.start();  
			Handler threadProxy = new Handler(handleThread.getLooper());  
			threadProxy.post(new InitDataRunnable(this));
		}
		super.onResume();
	}
	
	/**
	 * One instance is created per button. It holds no state and dispatches on the clicked view's
	 * id.
	 */
	private class HomeButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.home_btn_xiaoshigong) {
				EdjApp.getInstance().serviceName = "小时工";
				openMainTab();
			} else if (v.getId() == R.id.home_btn_baojie) {
				EdjApp.getInstance().serviceName = "保洁";
				openShop();
			} else if (v.getId() == R.id.home_btn_baomu) {
				EdjApp.getInstance().serviceName = "保姆";
				openShop();
			} else if (v.getId() == R.id.home_btn_yuesao) {
				EdjApp.getInstance().serviceName = "月嫂";
				openShop();
			} else if (v.getId() == R.id.home_btn_yuer) {
				EdjApp.getInstance().serviceName = "育儿嫂";
				openShop();
			} else if (v.getId() == R.id.home_btn_onlineorder) {
				EdjApp.getInstance().serviceName = "小时工";
				Intent myIntent = new Intent(JZ_NewInitActivity.this, JZ_ServiceApply.class);
				myIntent.putExtras(new Bundle());
				startActivity(myIntent);

				JZ_NewInitActivity.this.finish();
			}
		}
		
	}
}
