/*
 * Home menu of the health section. It shows three tiles and sends each to its screen after setting
 * the app-wide currentApp and readingType values that later screens read. The sugar and pressure
 * tiles go to the main tab screen when logged in and to the login screen otherwise. Each tile
 * finishes the home screen. Back exits the app through CommonUtils instead of returning to an
 * earlier screen.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class SQB_HomeActivity extends BaseUpdateActivity{
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app is a field inherited from the base class. It is set here, before any tile click
		// reads sqbLoggedIn or writes readingType.
		app = (EdjApp)getApplication();
		// currentApp is 8 while this screen is open; the first tile changes it to 3.
		CommonUtils.currentApp = 8;
		setContentView(R.layout.sqb_home_main);
		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setBackgroundResource(R.drawable.jk_title_btn);
		rightButton.setText("更多");
		rightButton.setOnClickListener(new HomeToMoreListener(this));
		CommonUtils.initDeviceInfo(this);
		
		// Each tile gets its own listener instance, and that listener branches on the view id.
		findViewById(R.id.home_view_jkb).setOnClickListener(new HomeViewClickListener());
		findViewById(R.id.home_view_suger).setOnClickListener(new HomeViewClickListener());
		findViewById(R.id.home_view_pressure).setOnClickListener(new HomeViewClickListener());
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.shb_main_jkb));
		
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(getResources().getString(R.string.dw_formfriend));
		leftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.jk_title_btn));
		leftButton.setTextSize(14);
		leftButton.setOnClickListener(new HomeClickListener(this));
		
	}

	
	
	
	/**
	 * One listener instance per tile, branching on view id. readingType is 0 for the first tile, 1
	 * for sugar and 2 for pressure (as the login and main screens read it). currentApp is 3 for
	 * the first tile and 8 for the other two.
	 */
	private class HomeViewClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View view) {
			// The first tile opens JK_Update directly, without checking sqbLoggedIn.
			if(view.getId() == R.id.home_view_jkb){
				Intent intent = new Intent(SQB_HomeActivity.this,JK_Update.class);
				CommonUtils.currentApp = 3;
				app.readingType = 0;
				startActivity(intent);
				finish();
			}else if(view.getId() == R.id.home_view_pressure){
				// sqbLoggedIn chooses the screen: true opens JKBloodMainTab and false opens
				// JK_BloodLoginActivity. LogoutDialogListener sets it back to false.
				if(app.sqbLoggedIn){
					Intent intent = new Intent(SQB_HomeActivity.this,JKBloodMainTab.class);
					CommonUtils.currentApp = 8;
					app.readingType = 2;
					startActivity(intent);
				}else{
					Intent intent = new Intent(SQB_HomeActivity.this,JK_BloodLoginActivity.class);
					CommonUtils.currentApp = 8;
					app.readingType = 2;
					startActivity(intent);
				}
				// finish runs after either start, so the home screen is not left in the back
				// stack.
				finish();
				
			}else if(view.getId() == R.id.home_view_suger){
				if(app.sqbLoggedIn){
					Intent intent = new Intent(SQB_HomeActivity.this,JKBloodMainTab.class);
					app.readingType = 1;
					CommonUtils.currentApp = 8;
					startActivity(intent);
				}else{
					Intent intent = new Intent(SQB_HomeActivity.this,JK_BloodLoginActivity.class);
					app.readingType = 1;
					CommonUtils.currentApp = 8;
					startActivity(intent);
				}
				finish();
			}
		}
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean done = false;
		// Back is consumed after CommonUtils.exitApp. Other keys go to the base class, and its
		// result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
			done = true;
		} else {
			done = super.onKeyDown(keyCode, event);
		}
		return done;
	}
	
	/**
	 * These lifecycle overrides only call through to the base class.
	 */
	@Override
	protected void onStart() {
		super.onStart();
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
	protected void onPause() {
		super.onPause();
	}
	
}
