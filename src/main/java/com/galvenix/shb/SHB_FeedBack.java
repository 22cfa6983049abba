package com.galvenix.shb;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.DjApi;

/**
 * Portal feedback form (content, contact, e-mail), sent through DjApi.submitSuggest.
 */
public class SHB_FeedBack extends BaseActivity {

	EditText contentEdit;
	EditText contactEdit;
	EditText emailEdit;
	String content = "";
	String contact = "";
	String email = "";
	/** 1 while a submit is running; a click then starts nothing. */
	int submitState = 0;
	Dialog dialog = null;
	Handler handler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_save_feedback);
		TextView titleText = (TextView) findViewById(R.id.titletext);
		titleText.setText(R.string.feedback);
		contentEdit = (EditText) findViewById(R.id.editcontent);
		contactEdit = (EditText) findViewById(R.id.editPhone);
		emailEdit = (EditText) findViewById(R.id.editEmail);
		Button submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		Button backButton = (Button) findViewById(R.id.butt_back);
		backButton.setOnClickListener(new FeedBackCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	class SubmitTask extends AsyncTask<String, Object, String> {
		private final String taskContent;
		private final String taskContact;
		private final String taskEmail;

		SubmitTask(String content, String contact, String email) {
			this.taskContent = content;
			this.taskContact = contact;
			this.taskEmail = email;
			submitState = 1;
		}

		/**
		 * 1 posts 13 with the thanks text, 0 posts 13 with the failure text, anything else 14.
		 * Only a success keeps submitState at 1.
		 */
		@Override
		protected String doInBackground(String... params) {
			int result = DjApi.submitSuggest(taskContent, "", taskContact, taskEmail);
			Message msg = handler.obtainMessage();
			if (result == 1) {
				msg.what = 13;
				msg.obj = getResources().getString(R.string.textsuccess);
			} else if (result == 0) {
				msg.what = 13;
				msg.obj = "添加失败";
				submitState = 0;
			} else {
				msg.what = 14;
				submitState = 0;
			}
			handler.sendMessage(msg);
			return null;
		}
	}
}
