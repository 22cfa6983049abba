/*
 * Splash screen that records the launch time on the app singleton and in startTime and sets
 * CommonUtils.currentApp. It then shows the dcb_init layout and hands that view to
 * CommonUtils.fadeAndNavigate with Dcb_BaoMainTab as the next screen, then initialises device
 * info. The back key returns true without finishing, so the splash cannot be left with it; other
 * keys get the default handling.
 */
package com.galvenix.booking;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class Dcb_Update extends BaseActivity
{
	long startTime;
	
	private EdjApp app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EdjApp.getInstance().startTime = System.currentTimeMillis();
		app = (EdjApp) getApplication();
		CommonUtils.currentApp = 6;
		
		View welcomeView = View.inflate(this,
				R.layout.dcb_init, null);
		ImageView welcomeImage = (ImageView) welcomeView.findViewById(R.id.dj_init);
		setContentView(welcomeView);
		
		startTime=System.currentTimeMillis();
		CommonUtils.fadeAndNavigate(welcomeView, welcomeImage, Dcb_Update.this, Dcb_BaoMainTab.class);
		CommonUtils.initDeviceInfo(Dcb_Update.this);
	}

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean bool = false;
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
		        bool = true;
	    } else {
	    	bool = super.onKeyDown(keyCode, event);
	    }
	    return bool;
	 }
			
	 @Override
	 protected void onPause() {
	    super.onPause();
	 }
	   
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
	 }
	 
   
}
