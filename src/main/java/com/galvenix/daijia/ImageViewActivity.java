/*
 * Shows a full-size photo whose URL and version come from intent extras, with a progress dialog
 * while it loads. A 15-second Timer is started and handed, along with the dialog, to the image
 * view before loading begins. The timer is cancelled on pause and on stop, and stopping also
 * dismisses the dialog and finishes the activity.
 */
package com.galvenix.daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.galvenix.daijiabao2.R;
import com.galvenix.widget.HeadImageView;

import java.util.Timer;

public class ImageViewActivity extends Activity {
	String imageUrl;
	String photoVersion;
	Bitmap bitmap;
	HeadImageView photoView;
	ProgressDialog progressDialog;
	private Timer timeoutTimer;
	private final int timeoutWhat = 1;
	private final int loadedWhat = 2;

	/**
	 * Built at field initialization with a reference to this activity.
	 */
	Handler handler = new ImageViewHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewimage);
		if (this.progressDialog == null)
			this.progressDialog = new ProgressDialog(this);
		Bundle params = getIntent().getExtras();
		this.imageUrl = params.getString("img");
		this.photoVersion = params.getString("photoVersion");
		this.photoView = ((HeadImageView) findViewById(R.id.img));
		this.progressDialog.setMessage(getResources().getString(R.string.down_image_loading));
		this.progressDialog.show();
		// The timer must exist before bindLoadingDialog, which receives the current timer
		// reference.
		startTimeout();
		this.photoView.bindLoadingDialog(this.progressDialog, this.timeoutTimer);

		this.photoView.loadImage(this.imageUrl, 0, null, this.photoVersion);
	}

	// Restarts the 15 second timer that runs while the image loads
	public void startTimeout() {
		if (this.timeoutTimer != null) {
			try {
				this.timeoutTimer.cancel();
			} catch (Exception e) {
			}
			// Nulling the field lets a later cancelTimeout skip the work.
			this.timeoutTimer = null;
		}
		this.timeoutTimer = new Timer();
		this.timeoutTimer.schedule(new ImageViewTimeoutTask(this), 15000L);
	}

	public void cancelTimeout() {
		if (this.timeoutTimer != null) {
			try {
				this.timeoutTimer.cancel();
			} catch (Exception e) {
			}
			this.timeoutTimer = null;
		}
	}

	@Override
	protected void onStop() {
		cancelTimeout();
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// Finishing on stop means the screen does not survive being left; reopening it starts a
		// new load.
		finish();
		super.onStop();
	}

	@Override
	protected void onPause() {
		cancelTimeout();
		super.onPause();
	}
}
