/*
 * Splash screen: it inflates the dw_init layout and sets currentApp to 4. It records a start time
 * and hands the view to CommonUtils.fadeAndNavigate, which moves on to DW_LoginActivity. It then
 * initialises device info.
 */
package com.galvenix.daijiabao;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.SimpleItem;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class DW_InitActivity extends BaseActivity {

	private EdjApp app;
	/**
	 * 停留时间
	 */
	private int delay = 10;
	long startTime;

	boolean resumed = false;

	private Dialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app =  ((EdjApp) getApplication());
		final View root = View.inflate(this, R.layout.dw_init, null);
		final ImageView image = (ImageView) root.findViewById(R.id.dw_init);
		setContentView(root);
		// currentApp is set to 4 before navigation starts.
		CommonUtils.currentApp = 4;
		startTime = System.currentTimeMillis();
		CommonUtils.fadeAndNavigate(root, image, DW_InitActivity.this, DW_LoginActivity.class);
	    
		CommonUtils.initDeviceInfo(this);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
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
	protected void onDestroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		EdjApp app = (EdjApp) getApplication();
		super.onPause();
	}

	@Override
	protected void onResume() {
		EdjApp app = (EdjApp) getApplication();
		resumed = false;
		super.onResume();
	}

	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeSix = 6;

	Handler timerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case codeTwo:
				break;

			// Each codeThree message lowers delay by one and posts itself again one second later;
			// starting from 10, the eleventh message finds delay at 0 and opens the login screen,
			// ending the loop.
			case codeThree:
				if (delay <= 0) {
					//跳转到登录界面
					long del = startTime - System.currentTimeMillis();
					if (del > 0) {
						try {
							Thread.sleep(del);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					// The last argument true is passed to navigateWithoutCode on the single path
					// that leaves this handler for the login screen.
					CommonUtils.navigateWithoutCode(DW_InitActivity.this, DW_LoginActivity.class, null, true);
				} else {
					delay--;
					timerHandler.sendEmptyMessageDelayed(codeThree, 1000);
				}
				break;

			default:
				break;
			}
		}
	};

	SimpleItem loginUser;

	Handler jumpHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case codeSix:
				break;
			default:
				break;
			}
		}
	};

}
