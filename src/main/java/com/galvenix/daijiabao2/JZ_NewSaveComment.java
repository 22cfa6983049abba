package com.galvenix.daijiabao2;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

/**
 * Comment form for a worker from the called-workers tab (driverId extra). The result is always
 * shown through SaveCommentHandler (what 20 with a text); confirming it closes the form.
 */
public class JZ_NewSaveComment extends BaseActivity {

	private Button submitButton;
	private Button cancelButton;
	private Button closeButton;
	private RadioGroup radioGroup;
	EditText contentEdit;
	EditText extraEdit;
	String driverId;
	String content = "";
	String extra = "";
	int commentType = 0;
	int retryCount = 0;
	Dialog dialog = null;
	Handler handler = new SaveCommentHandler(this);

	/**
	 * Sends the comment and posts what 20 with "添加成功", "添加失败", or a retry hint when the
	 * server could not be reached.
	 */
	class SubmitTask extends AsyncTask<String, Void, String> {
		private final String taskDriverId;
		private final String taskContent;
		private final int taskCommentType;
		private final String taskExtra;

		SubmitTask(String driverId, String content, int commentType, String extra) {
			this.taskDriverId = driverId;
			this.taskContent = content;
			this.taskCommentType = commentType;
			this.taskExtra = extra;
		}

		@Override
		protected String doInBackground(String... params) {
			int result = DjApi.saveComment(EdjApp.getInstance(), (short) 0, taskDriverId, taskContent, taskCommentType, taskExtra);
			String text;
			if (result == 1) {
				text = "添加成功";
			} else if (result == 0) {
				text = "添加失败";
			} else {
				text = "网络异常，评论未提交，请稍后重试";
			}
			Message message = handler.obtainMessage();
			message.what = 20;
			message.obj = text;
			handler.sendMessage(message);
			return text;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_new_save_comment);
		driverId = getIntent().getStringExtra("driverId");
		contentEdit = (EditText) findViewById(R.id.editText01);
		extraEdit = (EditText) findViewById(R.id.editText02);
		submitButton = (Button) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.button2);
		closeButton = (Button) findViewById(R.id.butt_tj);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

		submitButton.setOnClickListener(new SaveCommentSubmitListener(this));
		cancelButton.setOnClickListener(new SaveCommentCancelListener(this));
		closeButton.setOnClickListener(new SaveCommentFinishListener(this));
		radioGroup.setOnCheckedChangeListener(new SaveCommentRadioListener(this));
	}

	@Override
	protected void onDestroy() {
		// The result dialog must not outlive the window it was shown in.
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}
}
