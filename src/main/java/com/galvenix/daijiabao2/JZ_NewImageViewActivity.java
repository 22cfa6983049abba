/*
 * Shows one image full screen, reading its URL from the "img" extra and its version from
 * "photoVersion". A progress dialog and a 15-second timeout timer are started first and handed to
 * the image view before loading begins, so loading and the timeout share the same dialog and
 * timer.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.galvenix.widget.HeadImageView;

import java.util.Timer;
import java.util.TimerTask;

public class JZ_NewImageViewActivity extends Activity {
	HeadImageView imageView;
	String imageUrl;
	String photoVersion;
	Bitmap bitmap; 
	ProgressDialog progressDialog;
	
	private Timer timeoutTimer;
	private final int msgLoadSuccess = 1;
	private final int msgLoadFailed = 2;
	/**
	 * Built with this activity; msgLoadSuccess and msgLoadFailed are the message codes declared
	 * beside it.
	 */
	Handler handler = new ImageViewHandler(this);
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
    	setContentView(R.layout.viewimage);
        
    	if(progressDialog == null)
			progressDialog = new ProgressDialog(this);
    	
    	Bundle extras = getIntent().getExtras();
		imageUrl = extras.getString("img");
		photoVersion = extras.getString("photoVersion");
     	imageView = (HeadImageView) findViewById(R.id.img);	
		
		progressDialog.setMessage(getResources().getString(R.string.down_image_loading)); 
		progressDialog.show();
		// The timer must exist before setLoadingDialog so the view receives the live timer rather
		// than null.
		startLoadTimeout();
		imageView.setLoadingDialog(progressDialog, timeoutTimer);
		imageView.loadImage(imageUrl, 0, null, photoVersion);
    }
	
	public void startLoadTimeout(){
		// Any earlier timer is cancelled first, so at most one timeout is ever pending.
		if(timeoutTimer != null){
			try{
				timeoutTimer.cancel();
			}catch(Exception e){}
			timeoutTimer = null;
		}
		
		timeoutTimer = new Timer();		
		TimerTask timerTask = new ImageLoadTimeoutTask(this);
		// 15*1000 gives a 15000 ms delay before ImageLoadTimeoutTask runs.
		timeoutTimer.schedule(timerTask, 15*1000);
	}
	
	public void cancelLoadTimeout(){
		if(timeoutTimer != null){
			try{
				timeoutTimer.cancel();
			}catch(Exception e){}
			timeoutTimer = null;
		}		
	}
	
	@Override
	protected void onStop() {
		cancelLoadTimeout();
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// Leaving the screen finishes the activity, so returning never reuses a half-loaded
		// viewer.
		this.finish();
		super.onStop();
	}


	@Override
	protected void onPause() {
		cancelLoadTimeout();
		super.onPause();
	}

}
