/*
 * Shows a splash image on start, records the device id, sets the app mode to 0 and the current app
 * marker to 8, then hands the view to CommonUtils to fade out and move on to the login screen. The
 * back key is swallowed while it shows.
 */
package com.galvenix.jkb.sqb;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class JK_BloodUpdate extends BaseActivity {

	private EdjApp app;

	/**
	 * The handler is created with this activity when the instance is built, before onCreate runs.
	 */
	Handler handler = new UpdateHandler(JK_BloodUpdate.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EdjApp) this.getApplication();
		app.deviceId = CommonUtils.getDeviceId(this);
		EdjApp.getInstance().appMode = 0;
		
		CommonUtils.currentApp = 8;
		
		View initView = View.inflate(this, R.layout.jk_init, null);
		ImageView mImage = (ImageView) initView.findViewById(R.id.jk_init);
		setContentView(initView);

		// Runs after setContentView so the faded view is already attached to the window.
		CommonUtils.fadeAndNavigate(initView, mImage, JK_BloodUpdate.this, JK_BloodLoginActivity.class);
		
		CommonUtils.initDeviceInfo(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		
		finish();
		super.onDestroy();
	}

	// 系统回退设置
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so the user cannot leave the splash screen by pressing it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
