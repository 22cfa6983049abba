/*
 * Runs phone-and-password login. onCreate may prefill the phone field from the "shb_news_data"
 * extra and wires the login button to a listener given this activity. attemptLogin validates both
 * fields locally. Only when both pass does it send DjApi.mobileLogin with the device id and the
 * shared callback. showProgress, dismissProgress and sendMessage are public so the callback and
 * listener objects can drive the blocking dialog and post results to LoginResultHandler.
 */
package com.galvenix.usecar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

/**
 * 登陆
 * 
 */
public class YCB_LoginActivity extends BaseActivity {

	private EditText userNameInput;
	private EditText passwordInput;
	private Button loginButton;

	private ProgressDialog progressDialog;

	/**
	 * Null when the starting intent has no such extra.
	 */
	private String newsData;
	/** 消息处理器 */
	private Handler handler = new LoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent getIntent = getIntent();
		if (getIntent != null) {
			newsData = getIntent.getStringExtra("shb_news_data");
		}

		this.setContentView(R.layout.ycb_login);

		TextView titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText(this.getResources().getString(R.string.ycb_login));

		TextView forgetTextView = (TextView) this.findViewById(R.id.forgetmima);
		TextPaint tp = forgetTextView.getPaint();
		tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// On a fresh onCreate the field is always null here, so a dialog always exists before
		// showProgress can run.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(YCB_LoginActivity.this);
		}

		userNameInput = (EditText) this.findViewById(R.id.login_user);
		// Only a non-blank value is copied in, so the field's own hint stays visible otherwise.
		if (!CommonUtils.isBlank(newsData)) {
			userNameInput.setText(newsData);
		}
		passwordInput = (EditText) this.findViewById(R.id.login_mima);

		loginButton = (Button) this.findViewById(R.id.islogin);

		loginButton.setOnClickListener(new LoginClickListener(this));

	}

	/**
	 * 数据验证，通过后发起登录
	 */
	public void attemptLogin() {
		String userName = userNameInput.getText().toString();
		String password = passwordInput.getText().toString();
		// Each check runs independently, so both fields can be cleared and marked with red hints
		// on the same attempt.
		if (!CommonUtils.isPhoneNumber(userName)) {
			userNameInput.setText("");
			userNameInput.setHint(getResources().getString(R.string.checkphone));
			userNameInput.setHintTextColor(getResources().getColor(R.color.red));
		}
		if (!CommonUtils.isValidAccount(password)) {
			passwordInput.setText("");
			passwordInput.setHint(getResources().getString(
					R.string.checkpassword));
			passwordInput.setHintTextColor(getResources().getColor(R.color.red));
		}
	
		// Validation is repeated here so that the request goes out only when both checks pass. For
		// example, a valid phone with an invalid password clears the password and sends nothing.
		if (CommonUtils.isPhoneNumber(userName)
				&& CommonUtils.isValidAccount(password)) {
			DjApi.mobileLogin(this, EdjApp.getInstance().deviceId, userName,
					password, callback);
		}
	}

	/**
	 * Field initializers run before onCreate, so the callback exists before any click can reach
	 * attemptLogin.
	 */
	ResponseCallback callback = new LoginRequestCallback(this);

	/**
	 * 显示遮挡屏幕的对话框，登陆请稍后
	 */
	public void showProgress() {
		// Each call cancels the current dialog and replaces it with a fresh one. This relies on
		// onCreate having created the first dialog, because a null field would fail at
		// setCancelable.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(YCB_LoginActivity.this);
		}
		// Not cancelable, so the back key cannot dismiss the dialog while the request is pending.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("登录中....");
		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	public void dismissProgress() {
		// Safe to call when no dialog is showing; it then does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * 提交结果消息
	 */
	public void sendMessage(int what, Object obj) {
		// obtainMessage takes a pooled Message already bound to handler, and what and obj reach
		// LoginResultHandler unchanged.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

}
