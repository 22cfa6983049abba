/*
 * Collects feedback text, phone number and email, and sends them through DjApi.submitSuggest on an
 * AsyncTask. The outcome goes back to FeedBackHandler as a message. submitFeedback reads the
 * fields feedbackContent, contactNumber and contactEmail, not its parameters or the constructor
 * arguments, so those fields must be filled before the task is executed.
 */
package com.galvenix.daijiabao2;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

public class JZ_FeedBack extends BaseUpdateActivity {
	EditText contentEdit;
	EditText numberEdit;
	EditText emailEdit;
	private Button submitButton;
	private Button backButton;
	String feedbackContent;
	String contactNumber;
	String contactEmail;
	int retryCount = 0;
	Dialog progressDialog = null;
	private Handler messageHandler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_save_feedback);
		app = (EdjApp) getApplication();
		contentEdit = (EditText) findViewById(R.id.jzfeedcontent);
		numberEdit = (EditText) findViewById(R.id.jzfeednum);
		emailEdit = (EditText) findViewById(R.id.jzfeedemail);
		backButton = (Button) findViewById(R.id.butt_back);
		submitButton = (Button) findViewById(R.id.submit);
		backButton.setOnClickListener(new FeedBackBackClickListener(this));
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy, because a dialog still showing when the activity goes
		// away would leak its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	class SubmitTask extends AsyncTask<String, Object, String> {

		public SubmitTask(String loginToken, String sId, String body) {
		}

		@Override
		protected String doInBackground(String... params) {
			return submitFeedback(params);
		}

		// 该方法接受的参数是子线程返回的结果
		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		/**
		 * Runs on the background thread and reports only through messageHandler: result 1 sends
		 * code 13 with the success string, 0 sends code 13 with a fixed failure text, and any
		 * other value sends code 14 with no obj.
		 */
		protected String submitFeedback(String... params) {
			int submitResult = DjApi.submitSuggest(feedbackContent, "",
					contactNumber, contactEmail);
			if (submitResult == 1) {
				Message message = messageHandler.obtainMessage();
				message.what = 13;
				message.obj = getResources().getString(R.string.textsuccess);
				messageHandler.sendMessage(message);
			} else if (submitResult == 0) {
				Message message = messageHandler.obtainMessage();
				message.what = 13;
				message.obj = "添加失败";
				messageHandler.sendMessage(message);
			} else {
				Message message = messageHandler.obtainMessage();
				message.what = 14;
				messageHandler.sendMessage(message);
			}
			// Always null, so onPostExecute never receives any data.
			return null;
		}

		protected void handleResult(String result) {
			// AsyncTask's own onPostExecute has an empty body, so this step does nothing further.
			super.onPostExecute(result);
		}
	}
}
