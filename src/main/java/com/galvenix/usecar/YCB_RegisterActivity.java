/*
 * Collects a phone number, a password typed twice and an email address, and checks them. It wires
 * the agreement text, the agreement checkbox, the submit button and the login button to listener
 * objects built with this activity. validateInputs returns nothing and only records its results in
 * phoneValid, passwordValid, rePasswordValid, passwordsMatch and emailValid, so code that reads
 * those flags has to call it first. showProgressDialog puts up a non-cancellable "registering"
 * dialog. goToLogin opens the login screen with newsData and closes this one.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;

public class YCB_RegisterActivity extends Activity{
	private Button loginButton;
	private Button submitButton;
	private CheckBox savePasswordBox;
	// 两次输入密码
	private EditText rePasswordInput;
	// 电子邮件
	EditText emailInput;
	// 手机号码
	EditText phoneInput;
	// 登陆密码
	EditText passwordInput;
	//是否同意使用条款
	boolean agreedRead;
	//手机号码是否合法
	boolean phoneValid;
	//登陆密码是否合法
	boolean passwordValid;
	//重复密码是否合法
	boolean rePasswordValid;
	//邮箱是否合法
	boolean emailValid;
	//两次密码是否一致
	boolean passwordsMatch;
	//进度条
	ProgressDialog progressDialog;
	//回调处理
	ResponseCallback serviceCallback = new RegisterRequestCallback(this);
	//异步处理
	Handler handler = new RegisterResultHandler(this);
	/**
	 * goToLogin passes this value to the login screen under the extra key "shb_news_data".
	 */
	String newsData;
	String spareText;
	int registerCode;
	String spareText2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_register);
		
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(
				getResources().getString(R.string.ycb_registe));
		
		TextView dealText = (TextView) findViewById(R.id.deal);
		// setFlags replaces the paint's whole flag set with the underline flag, so the agreement
		// text is drawn underlined and with no other paint flag.
		TextPaint tp = dealText.getPaint(); 
		tp.setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		
		phoneInput = (EditText) findViewById(R.id.phone);
		passwordInput = (EditText) findViewById(R.id.login_mima);
		rePasswordInput = (EditText) findViewById(R.id.remima);
		emailInput = (EditText) findViewById(R.id.zhuceemail);
		loginButton = (Button) findViewById(R.id.login);
		
		// The field is still null on a fresh activity, so a dialog is always created here;
		// showProgressDialog later swaps it for a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		
		dealText.setOnClickListener(new AgreementClickListener(this));
		savePasswordBox = (CheckBox) findViewById(R.id.savepaw);
		savePasswordBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
		
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
		
		loginButton.setOnClickListener(new RegisterFormClickListener(this));
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog() {
		// Each call cancels the current dialog and builds a new one, so repeated calls never leave
		// two of these dialogs visible at once.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}
		// With setCancelable(false) the back key cannot close the dialog, so it stays up until
		// code cancels it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在注册.......");
		progressDialog.show();
	}
	
	/**
	 * 校验输入栏
	 */
	public void validateInputs () {
		// All four values are read before any field is cleared below. The equality check therefore
		// compares what the user typed, even for a password that fails its format check.
		String loginPhone = phoneInput.getText().toString();
		String loginPassword = passwordInput.getText().toString();
		String rePassword = rePasswordInput.getText().toString();
		String emailAddr = emailInput.getText().toString();
		
		//验证手机号码
		if(!CommonUtils.isPhoneNumber(loginPhone)){
			phoneValid = false;
			phoneInput.setText("");
			phoneInput.setHint(getResources().getString(R.string.checkphone));
			phoneInput.setHintTextColor(getResources().getColor(R.color.red));
		}else{
			phoneValid = true;
		}
		
		//验证第一次密码
		if(!CommonUtils.isValidAccount(loginPassword)){
			passwordValid = false;
			passwordInput.setText("");
			passwordInput.setHint(getResources().getString(R.string.checkpassword));
			passwordInput.setHintTextColor(getResources().getColor(R.color.red));
		} else {
			passwordValid = true;
		}
		
		//重复输入密码
		if(!CommonUtils.isValidAccount(rePassword)){
			rePasswordInput.setText("");
			rePasswordInput.setHint(getResources().getString(R.string.checkpassword));
			rePasswordInput.setHintTextColor(getResources().getColor(R.color.red));
			rePasswordValid = false;
		} else {
			rePasswordValid = true;
		}
		
		//两次密码一致验证
		if(!loginPassword.equals(rePassword)){
			// Two empty passwords count as equal here, so only
			// the format checks above reject them.
			Toast.makeText(this, getResources().getString(R.string.checktwopass), Toast.LENGTH_SHORT).show();
			passwordsMatch = false;
		} else {
			passwordsMatch = true;
		}
		
		//邮箱验证
		if(!CommonUtils.isEmail(emailAddr)){
			emailValid = false;
			emailInput.setText("");
			emailInput.setHint(getResources().getString(R.string.checkemail));
			emailInput.setHintTextColor(getResources().getColor(R.color.red));
		} else {
			emailValid = true;
		}
		//是否同意用户条款
		if(!agreedRead){
			Toast.makeText(this, getResources().getString(R.string.isread), Toast.LENGTH_SHORT).show();
		}		
	}
	
	/**
	 * 跳转到登录界面
	 */
	public void goToLogin(){
		Intent logInIntent = new Intent(YCB_RegisterActivity.this,YCB_LoginActivity.class);
		logInIntent.putExtra("shb_news_data", this.newsData);
		startActivity(logInIntent);
		// finish() removes this screen from the back stack, so pressing back on the login screen
		// does not return here.
		this.finish();
	}
}
