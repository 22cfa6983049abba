/*
 * Shows a feedback form. onCreate binds four text fields and two buttons, and separate listener
 * classes handle submit and close. SubmitFeedbackTask passes the contact and feedback values held
 * in the activity's fields to DjApi.submitSuggest in the background. It reports the outcome
 * through resultHandler with code 43, which carries text, or code 44, which carries none.
 * onDestroy dismisses any progress dialog still showing.
 */
package com.galvenix.daijiabao;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.DjApi;

public class DW_FeedBack extends BaseActivity {

	EditText feedbackEdit;

	EditText nameEdit;

	EditText phoneEdit;
	
	EditText emailEdit;

	private Button backButton;

	private Button submitButton;

	String contactName;

	String contactPhone;
	
	String contactEmail;
	
	String feedbackContent;

	int state = 0;

	Dialog progressDialog = null;

	/**
	 * Created during construction, so it binds to the looper of the thread that builds the
	 * activity; the background task sends its results here.
	 */
	private Handler resultHandler = new FeedBackHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dw_save_feedback);
		feedbackEdit = (EditText) this.findViewById(R.id.editText1);
		nameEdit = (EditText) this.findViewById(R.id.editName);
		phoneEdit = (EditText) this.findViewById(R.id.editPhone);
		emailEdit = (EditText) this.findViewById(R.id.editEmail);


		submitButton = (Button) this.findViewById(R.id.dwfeedsubmit);
		backButton = (Button) this.findViewById(R.id.butt_back);
		backButton.setOnClickListener(new FeedBackCloseListener(this));
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	class SubmitFeedbackTask extends AsyncTask {

		
		protected Object doInBackground(Object... params) {
			return submitFeedback((String[]) params);
		}


		protected void onPostExecute(Object result) {
			onResult((String) result);
		}

		public SubmitFeedbackTask(String phoneNumber, String feedbackContent, String contactName,
				String contactPhone) {
			super();
		}

		/**
		 * Reads contactName, feedbackContent, contactPhone and contactEmail from the activity's
		 * fields, so they must be set before the task runs. Result 1 sends code 43 with the
		 * success string, 0 sends code 43 with a failure text, and any other value sends code 44
		 * with no obj.
		 */
		protected String submitFeedback(String params[]) {
			int result = DjApi.submitSuggest(contactName, feedbackContent, contactPhone, contactEmail);
			if (result == 1) {
				Message msg = resultHandler.obtainMessage();
				msg.what = 43;
				msg.obj = getResources().getString(R.string.textsuccess);
				resultHandler.sendMessage(msg);
			} else if (result == 0) {
				Message msg = resultHandler.obtainMessage();
				msg.what = 43;
				msg.obj = "添加失败";
				resultHandler.sendMessage(msg);
			} else {
				Message msg = resultHandler.obtainMessage();
				msg.what = 44;
				resultHandler.sendMessage(msg);
			}
			// Always returns null, so onPostExecute passes null to onResult.
			return null;
		}


		protected void onResult(String result) {
			super.onPostExecute(result);
		}
	}


	/**
	 * The dialog is dismissed before super.onDestroy so a showing dialog does not outlive its
	 * window.
	 */
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
