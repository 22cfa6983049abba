/*
 * Shows a feedback form with content, phone and email fields and sends it to the server off the
 * main thread. onCreate binds the inputs and title bar, hides the right button and passes click
 * handling to FeedBackClickListener and FeedBackSubmitListener. FeedbackTask calls
 * DjApi.submitSuggest in the background and reports the outcome only through messages to the
 * handler, which runs on the main thread.
 */
package com.galvenix.jkb.sqb;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.DjApi;

/**
 * 意见反馈页面
 */	
public class JK_BloodFeedBack extends BaseActivity {

		 EditText  contentInput, numberInput, emailInput;
		 private Button submitButton;
		 String feedbackContent, feedbackNumber, feedbackEmail;//反馈信息提交
		 private TextView titleView;
		 private Button leftButton, rightButton;
		 int state = 0;
		Dialog progressDialog = null;		
		private Handler handler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sqb_save_feedback);
		app = (EdjApp)getApplication();
		
		contentInput = (EditText) findViewById(R.id.jkfeedcontent);//反馈信息提交-》内容输入
		numberInput = (EditText) findViewById(R.id.jkfeednum);//反馈信息提交-》联系电话
		emailInput = (EditText) findViewById(R.id.jkfeedemail);//反馈信息提交-》电子邮箱
		submitButton = (Button) findViewById(R.id.jkfeedsubmit);//反馈信息提交
		
		//给顶栏  》 标题赋值
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("意见反馈");
		//给顶栏-》左侧按钮赋值
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(android.view.View.VISIBLE);//设置可见性
		leftButton.setOnClickListener(new FeedBackClickListener(this));
		//给顶栏-》右侧按钮赋值
		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(android.view.View.GONE);//设置不可见性
		//提交按钮，添加点击事件
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	//异步执行-》提交意见反馈
	class FeedbackTask extends AsyncTask {

		/**
		 * The constructor keeps none of its arguments; submitFeedback reads feedbackContent,
		 * feedbackNumber and feedbackEmail from the activity, so those fields must be filled
		 * before the task executes.
		 */
		public FeedbackTask(String content, String number,String email) {
		}

		@Override
		protected Object doInBackground(Object... params) {
			return submitFeedback((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// result is null here, because submitFeedback returns null; the outcome has already
			// reached the screen through the handler.
			handleResult((String) result);

		}

		/**
		 * A result of 1 or 0 posts what 33 with a success or failure text; any other value, for
		 * example -1, posts what 34 with no text.
		 */
		protected String submitFeedback(String... params) {
			int result = DjApi.submitSuggest(feedbackContent, "", feedbackNumber,feedbackEmail);
			if(result == 1 ){
				Message msg = handler.obtainMessage();
				msg.what = 33;
				msg.obj = "添加成功";
				handler.sendMessage(msg);
			}else if(result == 0 ){
				Message msg = handler.obtainMessage();
				msg.what = 33;
				msg.obj = "添加失败";
				handler.sendMessage(msg);
			}else{
				Message msg = handler.obtainMessage();
				msg.what = 34;
				handler.sendMessage(msg);
			}
				
			return null;

		}

		protected void handleResult(String result) {
			super.onPostExecute(result);			
		}
	}
	
	@Override
	protected void onDestroy() {
		// A dialog that is still showing is dismissed before destruction so it does not outlive
		// its window.
		if ((progressDialog != null) && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}

}
