/*
 * Shows one image taken from the launching intent's "img" extra in a HeadImageView, with a
 * progress dialog over it until the load settles. A background thread waits one second and then
 * posts code 1, which closes the dialog, loads the image again and cancels the timeout. If that
 * has not happened within 15 seconds, the Timer task posts code 3 instead, which closes the dialog
 * and shows the pic_warn view. All view work goes through the handler, and pausing or stopping the
 * screen cancels the pending timeout.
 */
package com.galvenix.daijiabao;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.widget.HeadImageView;

import java.util.Timer;
import java.util.TimerTask;

public class DW_ImageViewActivity extends BaseActivity {
	HeadImageView image;
	String imageUrl, photoVersion;
	Bitmap bitmap;
	ProgressDialog progressDialog;
	
	private Timer timer;
	
	class ImageChangeTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the Timer's own thread, so it hands the timeout to the handler
			// rather than touching views itself.
			Message message = handler.obtainMessage();
			message.what = 3;
			handler.sendMessage(message);
		}
		
	}
	
	public void startTimeout() {
		// Cancels any earlier Timer first, so at most one 15-second timeout is pending at a time.
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {

			}
			timer = null;
		}
		
		timer = new Timer();
		timer.schedule(new ImageChangeTask(), 15000);
		
	}
	
	public void cancelTimeout() {
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {

			}
			timer = null;
		}
	}
	
	private final int codeFirst = 1;
	private final int codeSecond = 2;
	
	/**
	 * The handler is created while the activity is being built, so it is tied to that thread's
	 * looper, and every case below runs where views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case codeFirst:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				image.loadImage(imageUrl, 0, null, photoVersion);
				cancelTimeout();
				break;

			// This case only closes the dialog; the "tips" value put in the message data is not
			// read here.
			case codeSecond:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				break;

			case 3:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				cancelTimeout();
				DW_ImageViewActivity.this.findViewById(R.id.pic_warn).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dw_viewimage);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		Bundle bundle = getIntent().getExtras();
		imageUrl = bundle.getString("img");
		// The rewrite needs "head" after index 0, so "a/head_1.jpg" is rewritten but a URL
		// starting with "head" is left as it is.
		if (imageUrl != null && imageUrl.indexOf("head") > 0) {
			imageUrl = CommonUtils.replaceHeadWithBody(imageUrl).replace("_", "");
		}
		photoVersion = bundle.getString("photoVersion");
		image = (HeadImageView) findViewById(R.id.img);
		progressDialog.setMessage(getResources().getString(R.string.down_image_loading));
		progressDialog.show();
		startTimeout();
		image.setDefaultImage(R.drawable.icon);
		image.loadImage(imageUrl, 0, null, photoVersion);
		
		
		// After about one second, the finally block always sends a message: code 1 on a normal
		// wake, or code 2 if the sleep is interrupted.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Thread.sleep(1000);
					msg.what = codeFirst;
				} catch (InterruptedException e) {
					Bundle bundle = new Bundle();
					if (CommonUtils.isNecessaryRequiredFinished()) {
						bundle.putInt("tips", R.string.net_isnot_well);
					} else {
						bundle.putInt("tips", R.string.parsing_data_analysis_exception);
					}
					msg.what = codeSecond;
					msg.setData(bundle);
				} finally {
					handler.sendMessage(msg);
				}
			}
		}).start();
		// This replaces the Timer started above, so the 15-second window begins again from here.
		startTimeout();
		// Bound after the last startTimeout, so the view holds the live Timer.
		image.bindProgress(progressDialog,timer);
	}

	@Override
	protected void onStop() {
		cancelTimeout();
		super.onStop();
	}

	@Override
	protected void onPause() {
		cancelTimeout();
		super.onPause();
	}

	
}
