package com.galvenix.shb;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

/**
 * Password recovery in three steps: account and SMS code (shb_findpassword), the new password
 * (shb_resetpassword), then the success page (shb_passwordsucess).
 */
public class SHB_FindPWDActivity extends BaseActivity {

	EditText accountEdit;
	EditText codeEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	View sendCodeButton;
	Button timeButton;
	Handler handler = new Handler();
	Runnable runnable = new SendMessageRunnable(this);
	Handler uiHandler = new FindPwdHandler(this);
	CountDownTimer codeTimer = new CodeCountDownTimer(this, 60000, 1000);
	String account;
	String code;
	FindPwdClickListener clickListener = new FindPwdClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_findpassword);
		initTitle();
		accountEdit = (EditText) findViewById(R.id.et_account);
		codeEdit = (EditText) findViewById(R.id.code);
		sendCodeButton = findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(clickListener);
		timeButton = (Button) findViewById(R.id.bt_time);
		timeButton.setVisibility(View.GONE);
		findViewById(R.id.bt_next).setOnClickListener(clickListener);
	}

	private void initTitle() {
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shb_main_findpwd);
		findViewById(R.id.butt_left).setOnClickListener(clickListener);
	}

	/**
	 * Step 1: requests an SMS code for the account; SendMessageRunnable reports a timeout.
	 */
	void sendCode() {
		account = accountEdit.getText().toString().trim();
		if (CommonUtils.isBlank(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("loginName", account);
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 15000);
		codeTimer.start();
		DjApi.sendVerifyCode(app.requestClient, params, new FindPwdCallback(this));
	}

	/**
	 * Step 1 to 2: keeps account and code and asks for the new password.
	 */
	void nextStep() {
		account = accountEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		if (CommonUtils.isBlank(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isSixDigitCode(code)) {
			Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
		} else {
			codeTimer.cancel();
			handler.removeCallbacks(runnable);
			setContentView(R.layout.shb_resetpassword);
			initTitle();
			passwordEdit = (EditText) findViewById(R.id.et_new_pwd);
			rePasswordEdit = (EditText) findViewById(R.id.et_new_repwd);
			findViewById(R.id.bt_commit).setOnClickListener(clickListener);
		}
	}

	/**
	 * Step 2: sends account, code and new password; ResetPwdCallback reports the result.
	 */
	void resetPassword() {
		String pwd = passwordEdit.getText().toString();
		String rePwd = rePasswordEdit.getText().toString();
		if (!CommonUtils.isValidPassword(pwd)) {
			Toast.makeText(this, R.string.checkpassword, Toast.LENGTH_SHORT).show();
		} else if (!pwd.equals(rePwd)) {
			Toast.makeText(this, R.string.checktwopass, Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			params.put("loginName", account);
			params.put("code", code);
			params.put("pass", pwd);
			DjApi.changePassword(app.requestClient, params, new ResetPwdCallback(this));
		}
	}

	/**
	 * Step 3: the success page; its button returns to the login screen.
	 */
	void showSuccess() {
		setContentView(R.layout.shb_passwordsucess);
		initTitle();
		findViewById(R.id.bt_login).setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		codeTimer.cancel();
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
