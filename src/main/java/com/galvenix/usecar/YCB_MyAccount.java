/*
 * Shows the user's account screen. onCreate fills in a welcome line containing the account phone
 * number. It then makes one of two layouts visible depending on whether the shared account is
 * enabled. Four click targets (bank card, payment, register and login) each get a listener object
 * holding this activity. The balance and verification fields are filled with the fixed text "0元"
 * and "未验证". The back key exits the app.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * 我的用车
 */
public class YCB_MyAccount extends Activity {

	/** Application */
	EdjApp app;
	/**
	 * Only one of these two views has its visibility set below; the other keeps whatever
	 * visibility the layout gives it.
	 */
	private RelativeLayout noLoginLayout;
	private ScrollView loginSuccessView;
	private TextView accountInfoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ycb_myaccount);

		app = (EdjApp) this.getApplication();

		noLoginLayout = (RelativeLayout) this.findViewById(R.id.no_login);
		loginSuccessView = (ScrollView) this
				.findViewById(R.id.login_success);
		accountInfoView = (TextView) this.findViewById(R.id.account_info);
		// formatWelcome does not use its first argument, so the 0 has no effect.
		accountInfoView.setText(formatWelcome(
				0, app.userAccount.getPhone()));

		if (EdjApp.getInstance().userAccount.getEnabled()) {
			loginSuccessView.setVisibility(View.VISIBLE);
		} else {
			noLoginLayout.setVisibility(View.VISIBLE);
		}
		this.findViewById(R.id.bankcard).setOnClickListener(
				new MyAccountCreditCardClickListener(this));
		this.findViewById(R.id.playmoney).setOnClickListener(
				new MyAccountUserClickListener(this));

		this.findViewById(R.id.register).setOnClickListener(
				new MyAccountRegisterClickListener(this));
		this.findViewById(R.id.login).setOnClickListener(
				new MyAccountLoginClickListener(this));
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("我的用车");
		
		SpannableString ss = new SpannableString("0元");
		// The span ends at length minus one. For "0元" (length 2) it covers only index 0, so the
		// "0" is red and "元" keeps the default color.
		ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length()-1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) this.findViewById(R.id.money)).setText(ss);
		((TextView) this.findViewById(R.id.isaccountcard)).setText("未验证");
		TextView infoTextView = (TextView) this.findViewById(R.id.account_info);

		// Going by the ids, butt_right is labelled 退出 and butt_left is labelled 95081. Neither
		// gets a listener here.
		Button leftButton = (Button) this.findViewById(R.id.butt_right);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("退出");

		Button rightButton = (Button) this.findViewById(R.id.butt_left);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("95081");
	}

	/** 生成欢迎用户的文字 */
	public String formatWelcome(int cityId, String userName) {
		// Expects welcomeuser to be a format string that takes the user name as its argument;
		// cityId is not used.
		return String.format(this.getResources()
				.getString(R.string.welcomeuser),
				userName);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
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
		// Back is consumed and the whole app is exited instead of only closing this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils
					.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
