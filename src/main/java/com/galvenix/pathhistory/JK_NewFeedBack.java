/*
 * Shows a feedback form with content and email fields and a submit button. Its click handling goes
 * through separate listener classes that take this activity. submitFeedback turns
 * CommonUtils.currentApp into a service type, adds device, location and client fields from the
 * EdjApp instance, and posts them through DjApi.saveSuggestPost, with the reply delivered to
 * feedbackCallback. onDestroy closes any ProgressHelper dialog.
 */
package com.galvenix.pathhistory;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

public class JK_NewFeedBack extends BaseActivity {

	EditText contentEdit, emailEdit; 
	private Button submit;

	String feedbackText, feedbackEmail;

	private TextView title;
	private Button butt_left, butt_right;

	int retryCount = 0;
	/**
	 * One callback instance, built with this activity, receives the reply for every submission.
	 */
	ResponseCallback feedbackCallback = new NewFeedBackCallback(this);

	Handler handler = new NewFeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.jk_new_save_feedback);
		// app must be set before the title reads app.personnelInfo.
		app = (EdjApp) this.getApplication();

		title = (TextView) findViewById(R.id.title);
		title.setText(app.personnelInfo.getTitle());		

		contentEdit = (EditText) findViewById(R.id.jkfeedcontent);
		emailEdit = (EditText) findViewById(R.id.jknewfeedemail);

		butt_left = (Button) findViewById(R.id.butt_left);
		butt_left.setVisibility(View.VISIBLE);
		butt_left.setOnClickListener(new NewFeedBackCloseListener(this));

		butt_right = (Button) findViewById(R.id.butt_right);
		butt_right.setVisibility(View.GONE);

		// The right button is hidden but still gets a listener.
		butt_right.setOnClickListener(new NewFeedBackNoOpListener(this));

		submit = (Button) findViewById(R.id.jkfeedsubmit);
		submit.setOnClickListener(new NewFeedBackSubmitListener(this));
	}

	/**
	 * Maps CommonUtils.currentApp to the servicetype value sent. For example, state 3 sends "6".
	 * States not listed, such as 5 or 7, send -1.
	 */
	final void submitFeedback(String content, String scontent, String emamil, String contact) {

		int serviceType;
		if(CommonUtils.currentApp == 0)
			serviceType = 8;
		else if(CommonUtils.currentApp == 1)
			serviceType = 9;
		else if(CommonUtils.currentApp == 2)
			serviceType = 0;
		else if(CommonUtils.currentApp == 3)
			serviceType = 6;
		else if(CommonUtils.currentApp == 4)
			serviceType = 7;
		else if(CommonUtils.currentApp == 6)
			serviceType = 11;
		else if(CommonUtils.currentApp == 8)
			serviceType = 13;
		else
			serviceType = -1;
		
		RequestParams params = new RequestParams();
		// The device id serves as the user key.
		params.put("userkey", app.deviceId);
		// Appending "" turns the numeric coordinate into its string form.
		params.put("lon", EdjApp.currentLongitude + "");
		params.put("lat", EdjApp.currentLatitude + "");
		params.put("city", app.defCity);
		// clienttype and suggesttype are always sent as "0".
		params.put("clienttype", "0");
		params.put("clientversion", app.clientVersion);
		params.put("devicetype", app.deviceModel);
		params.put("osversion", Build.VERSION.RELEASE);
		params.put("networktype", app.networkType);
		
		params.put("suggesttype", "0");
		// The request keys do not match the argument names: the email argument goes under
		// "contact", contact goes under "email", content goes under "scontent", and scontent goes
		// under "contactname".
		params.put("contact", emamil);
		params.put("servicetype", serviceType + "");	
		params.put("email", contact);
		params.put("scontent", content);
		params.put("contactname", scontent);
		
		DjApi.saveSuggestPost(app.requestClient,params, feedbackCallback);
	}

	/**
	 * Dismisses the progress indicator before the activity is torn down, so one left open is
	 * closed together with this screen.
	 */
	@Override
	protected void onDestroy()  {
		ProgressHelper.dismiss();
		super.onDestroy();
	}

}
