/*
 * Collects feedback text, a phone number and an email address, then sends them to the server on a
 * background thread. SubmitTask reads the contentText, phoneText and emailText fields, so those
 * fields must be filled before it runs. The outcome reaches the screen only as messages to the
 * shared handler. onDestroy closes any progress dialog that is still showing.
 */
package com.galvenix.usecar;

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
import com.galvenix.daijiabao2.R;
import com.galvenix.util.DjApi;

public class YCB_FeedBack extends BaseUpdateActivity {
	private Button submitButton,backButton;
	
	EditText contentEdit,numberEdit,emailEdit;
	
	String contentText,phoneText,emailText;
	
	int status = 0;
	Dialog progressDialog = null;
	private Handler handler = new FeedBackHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ybc_save_feedback);
		
		app=(EdjApp)getApplication();
		
	
		contentEdit=(EditText)findViewById(R.id.ybcfeedcontent);
		numberEdit=(EditText)findViewById(R.id.ybcfeednum);
		emailEdit=(EditText)findViewById(R.id.ybcfeedemail);
		
	
		backButton=(Button)findViewById(R.id.butt_back);
		submitButton=(Button)findViewById(R.id.ybcfeedsubmit);
		
		
		
		backButton.setOnClickListener(new FeedBackCloseListener(this));
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
		
		
	}

	class SubmitTask extends AsyncTask<String, String, String> {

		public SubmitTask(String content, String phone, String email) {
		}

		@Override
		protected String doInBackground(String... params) {
			return submitFeedback(params);
		}

		protected String submitFeedback(String... params) {
			
			// Runs off the main thread. A return of 1 sends what 73 with one fixed text, 0 sends
			// what 73 with the other text, and any other value, such as -1, sends what 74 with no
			// obj.
			int addResult = DjApi.submitSuggest(contentText, "", phoneText, emailText);
			if (addResult == 1) {
				Message msg = handler.obtainMessage();
				msg.what = 73;
				msg.obj = "添加成功";
				handler.sendMessage(msg);
			} else if (addResult == 0) {
				Message msg = handler.obtainMessage();
				msg.what = 73;
				msg.obj = "添加失败";
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage();
				msg.what = 74;
				handler.sendMessage(msg);
			}

			// The task always yields null, so onPostExecute receives null.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			onSubmitResult(result);
		}

		protected void onSubmitResult(String resultData) {
			super.onPostExecute(resultData);
		}
	}	
	@Override
	protected void onDestroy() {
		// Dismissing before super avoids leaving a dialog window attached to a destroyed activity.
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
