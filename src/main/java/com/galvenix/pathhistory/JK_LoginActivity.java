/*
 * Drives the login screen. onCreate wires the buttons to listener classes, opens the private
 * preferences, and prepares a progress dialog plus a Handler and Runnable for a timeout. LoginTask
 * sends the user name, password and device id as an HTTP GET in the background and reports to
 * loginHandler with code 1 and the body, or code 2 when the reply is missing or too short.
 * openMainTab moves to JKBMainTab and removes this screen. The back key goes to SQB_HomeActivity
 * instead of closing.
 */
package com.galvenix.pathhistory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.jkb.sqb.SQB_HomeActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.HttpUtils;

/**
 * @function 登录页面
 */
public class JK_LoginActivity extends BaseUpdateActivity {

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	Handler handler;
	Runnable runnable;
	ProgressDialog progressDialog;
	EditText userEdit, passEdit;
	String username, password;
	Intent intent;
	private Button smButton, leftButton, rightButton;
	LoginTask loginTask;

	private final int resultCodeOne = 5;
	private final int resultCodeTwo = 6;

	/**
	 * Created during field initialisation, so it exists before any LoginTask posts to it.
	 */
	Handler loginHandler = new LoginHandler2(this);

	/**
	 * Called when the activity is first created.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_login_layout);

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new LoginShareClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.GONE);

		prefs = getSharedPreferences("com.galvenix.jkb.data_preferences",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// progressDialog is always null at first creation, so a dialog always exists once onCreate
		// ends.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		handler = new Handler();
		runnable = new LoginTimeoutRunnable(this);

		smButton = (Button) findViewById(R.id.jk_sm_btn);
		// jk_sm_btn is looked up again further down and given a LoginDetailClickListener. A view
		// holds one click listener, so that later one replaces this one.
		smButton.setOnClickListener(new LoginDebugClickListener(this));
		userEdit = (EditText) findViewById(R.id.login_user);
		passEdit = (EditText) findViewById(R.id.login_pass);

		View button = findViewById(R.id.login_ok);
		button.setOnClickListener(new LoginSubmitClickListener(this));
		button = findViewById(R.id.login_cancel);
		button.setOnClickListener(new LoginGuestClickListener(this));
		button = findViewById(R.id.jk_sm_btn);
		button.setOnClickListener(new LoginDetailClickListener(this));

		intent = getIntent();

	}

	/**
	 * 显示登录进度对话框
	 */
	public void showLoginDialog() {

		// After onCreate the field is non-null, so each call cancels the old dialog and shows a
		// fresh, non-cancelable one.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在登录中.......");
		progressDialog.show();
	}

	/**
	 * Passes an empty Bundle. finish() removes the login screen, so Back from the tabs does not
	 * return here.
	 */
	public void openMainTab() {
		Intent intent = new Intent(this, JKBMainTab.class);
		Bundle bundle = new Bundle();

		intent.putExtras(bundle);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// 为后退按钮实现监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes Back by returning true, so this activity is not finished and stays below
		// SQB_HomeActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, SQB_HomeActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @function 发送登录请求，并把结果交给loginHandler处理
	 */

	class LoginTask extends AsyncTask<String, Void, String> {
		Context context;

		public LoginTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			return loginRequest(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String loginRequest(String... paramas) {
			// The user name and password are URL-encoded; the device id is appended as it is.
			String path = "http://api.example/c/jkb/mlogin?username="
					+ Uri.encode(username) + "&passwd=" + Uri.encode(password) + "&userkey="
					+ EdjApp.getInstance().deviceId;
			// Uri.encode already turns spaces into %20, so this replacement only affects spaces in
			// the device id. httpGet returns null on any failure.
			String result = HttpUtils.httpGet(path.replace(" ", "%20"), "hhh",
					"utf-8");
			// Replies are handled as follows: null or up to 3 characters, such as "ok", sends code
			// 2; a longer reply without "html" sends code 1 with the body; a longer reply
			// containing "html" sends no message at all.
			if (result != null && result.length() > 3) {
				if (!result.contains("html")) {
					Message msg = loginHandler.obtainMessage();
					msg.what = 0x01;
					msg.obj = result;
					loginHandler.sendMessage(msg);
				}
			} else {
				Message msg = loginHandler.obtainMessage();
				msg.what = 2;
				msg.obj = result;
				loginHandler.sendMessage(msg);
			}

			// The result goes only through loginHandler; onPostExecute always receives null.
			return null;
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
		}
	}
}
