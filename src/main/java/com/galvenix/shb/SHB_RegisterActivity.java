package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

/**
 * Portal member registration: mobile number, password twice, SMS code, optional invite code and
 * the agreement check. Success returns to the login screen.
 */
public class SHB_RegisterActivity extends BaseActivity {

	EditText accountEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	EditText codeEdit;
	EditText inviteEdit;
	CheckBox readCheck;
	Button sendCodeButton;
	Button timeButton;
	Button commitButton;
	Handler uiHandler = new RegisterHandler(this);
	CountDownTimer codeTimer = new RegisterCountDownTimer(this, 60000, 1000);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_register);
		RegisterActionListener listener = new RegisterActionListener(this);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shb_register_title);
		findViewById(R.id.butt_left).setOnClickListener(listener);

		accountEdit = (EditText) findViewById(R.id.et_account);
		accountEdit.setHint(R.string.shb_register_username_hint);
		passwordEdit = (EditText) findViewById(R.id.et_new_pwd);
		rePasswordEdit = (EditText) findViewById(R.id.et_new_repwd);
		codeEdit = (EditText) findViewById(R.id.code);
		inviteEdit = (EditText) findViewById(R.id.invite_code_edittext);
		readCheck = (CheckBox) findViewById(R.id.isread);
		readCheck.setChecked(true);

		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(listener);
		timeButton = (Button) findViewById(R.id.bt_time);
		timeButton.setVisibility(View.GONE);
		commitButton = (Button) findViewById(R.id.bt_commit);
		commitButton.setOnClickListener(listener);
		findViewById(R.id.deal).setOnClickListener(listener);
	}

	/**
	 * Asks the server to send an SMS code to the mobile number and starts the 60 s countdown.
	 */
	void sendCode() {
		String mobile = accountEdit.getText().toString().trim();
		if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.checkphone, Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		codeTimer.start();
		DjApi.sendVerifyCode(app.requestClient, params, new RegisterCodeCallback(this));
	}

	void register() {
		String account = accountEdit.getText().toString().trim();
		String pwd = passwordEdit.getText().toString();
		String rePwd = rePasswordEdit.getText().toString();
		String code = codeEdit.getText().toString().trim();
		if (!CommonUtils.isPhoneNumber(account)) {
			Toast.makeText(this, R.string.checkphone, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isValidPassword(pwd)) {
			Toast.makeText(this, R.string.checkpassword, Toast.LENGTH_SHORT).show();
		} else if (!pwd.equals(rePwd)) {
			Toast.makeText(this, R.string.checktwopass, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isSixDigitCode(code)) {
			Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
		} else if (!readCheck.isChecked()) {
			Toast.makeText(this, R.string.isread, Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			params.put("loginName", account);
			params.put("pass", pwd);
			params.put("code", code);
			params.put("inviteCode", inviteEdit.getText().toString().trim());
			DjApi.memberRegister(app.requestClient, params, new RegisterSubmitCallback(this));
		}
	}

	/** Shows the user agreement. */
	void openAgreement() {
		startActivity(new Intent(this, SHB_WebActivity.class));
	}

	@Override
	protected void onDestroy() {
		codeTimer.cancel();
		super.onDestroy();
	}
}
