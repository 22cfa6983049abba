/*
 * Start-up screen: onCreate stores the device id, sets shared mode values, shows the jk_init
 * layout and passes its view and image to CommonUtils.fadeAndNavigate with JK_LoginActivity as
 * target, then calls initDeviceInfo. The Back key is swallowed so this screen cannot be left by
 * hand.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class JK_Update extends BaseActivity {	
	Handler handler = new UpdateHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//初始化
		app.deviceId = CommonUtils.getDeviceId(this);
		// These global values are set before the layout is shown, so code run by the later
		// CommonUtils calls sees them.
		EdjApp.getInstance().appMode = 0;
		CommonUtils.currentApp = 3;
		
		View personView = View.inflate(this, R.layout.jk_init, null);
		ImageView imgview = (ImageView) personView.findViewById(R.id.jk_init);


		setContentView(personView);

        CommonUtils.fadeAndNavigate(personView, imgview, this, JK_LoginActivity.class);


        CommonUtils.initDeviceInfo(this);
	}
	
	@Override
	protected void onPause ()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy ()
	{
		JK_Update.this.finish();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so the default step of finishing the activity never
			// runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}	
	
}
