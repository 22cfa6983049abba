/*
 * Shows the feedback form and wires its two header buttons and its submit button to listener
 * objects that receive this activity. FeedBackTask performs the submission off the UI thread and
 * reports only through messageHandler. Code 33 carries a text message, and code 34 carries none.
 * onDestroy dismisses any progress dialog that is still showing before the activity goes away.
 */
package com.galvenix.pathhistory;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.DjApi;

/**
 * @function 意见反馈页面
 */
public class JK_FeedBack extends BaseActivity {
	EditText contentEdit, numberEdit, emailEdit;
	private Button leftButton, rightButton, submitButton;
	int statusCode = 0;
	Dialog progressDialog = null;
	String userName, userKey, userId;
	/**
	 * Built during field initialisation, so it exists before onCreate and before any task posts to
	 * it.
	 */
	private Handler messageHandler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jk_save_feedback);
		app = (EdjApp) this.getApplication();

		contentEdit = (EditText) findViewById(R.id.jkfeedcontent);
		numberEdit = (EditText) findViewById(R.id.jkfeednum);
		emailEdit = (EditText) findViewById(R.id.jkfeedemail);

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new FeedBackShareClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new FeedBackUnregisterClickListener(this));

		submitButton = (Button) findViewById(R.id.jkfeedsubmit);
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy prevents Android's leaked-window error for a dialog
		// still attached to the finishing activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * @function 提交表单信息，并把结果交给messageHandler处理
	 */
	class FeedBackTask extends AsyncTask<String, Void, String> {
		/**
		 * The arguments are ignored; submitFeedback reads the enclosing activity's userName,
		 * userKey and userId fields instead.
		 */
		public FeedBackTask(String userName, String userKey, String userId) {
		}

		@Override
		protected String doInBackground(String... params) {
			return submitFeedback(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String submitFeedback(String... paramas) {
			// The result maps to messages as follows: 1 sends code 33 with the success string, 0
			// sends code 33 with a fixed failure text, and any other value, such as -1, sends code
			// 34 with no obj.
			int result = DjApi.submitSuggest(userName, "", userKey, userId);
			if (result == 1) {
				Message msg1 = messageHandler.obtainMessage();
				msg1.what = 33;
				msg1.obj = getResources().getString(R.string.textsuccess);
				messageHandler.sendMessage(msg1);
			} else if(result == 0){
				Message msg1 = messageHandler.obtainMessage();
				msg1.what = 33;
				msg1.obj = "添加失败";
				messageHandler.sendMessage(msg1);
			} else{
				Message msg1 = messageHandler.obtainMessage();
				msg1.what = 34;
				messageHandler.sendMessage(msg1);
			}
			// Always returns null, so onPostExecute receives null and the outcome travels only
			// through the handler.
			return null;
		}

		protected void handleResult(String result) {
			// Calls AsyncTask's default onPostExecute, which has no effect of its own.
			super.onPostExecute(result);
		}

	}
}
