package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

/**
 * Portal member login. A member saved by an earlier manual login is logged in again at once;
 * success opens the personal center (SHB_UserInfo).
 */
public class SHB_LoginActivity extends BaseActivity {

	String userName;
	String password;
	EditText userInput;
	EditText passwordInput;
	View userIcon;
	View passwordIcon;
	/** True for a manual login: only then the account is saved (LoginRequestCallback). */
	boolean loginInProgress = false;
	Handler handler = new Handler();
	Runnable runnable = new LoginTimeoutTask(this);
	Handler uiHandler = new LoginHandler(this);
	/** "com.activity.akip.action" extra: 0 from the portal, 1 from a sub-application. */
	int from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_login);
		from = getIntent().getIntExtra("com.activity.akip.action", 0);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shb_login_title);
		Button leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new HomeClickListener(this));

		userInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_pass);
		userIcon = findViewById(R.id.imageusername);
		passwordIcon = findViewById(R.id.imagepass);
		userIcon.setVisibility(View.GONE);
		passwordIcon.setVisibility(View.GONE);
		userIcon.setOnClickListener(new ClearAccountClickListener(this));
		passwordIcon.setOnClickListener(new ClearPasswordClickListener(this));
		userInput.addTextChangedListener(new AccountTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

		Button loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		setLink((TextView) findViewById(R.id.shb_findpwd), R.string.shb_main_findpwd,
				new FindPasswordClickListener(this));
		setLink((TextView) findViewById(R.id.shb_register), R.string.shb_main_register,
				new RegisterClickListener(this));

		autoLogin();
	}

	/**
	 * Logs the saved member in again without saving anything (loginInProgress stays false).
	 */
	private void autoLogin() {
		String savedName = PrefsUtil.getString("shb_user_data", "shb_user_name");
		String savedPassword = PrefsUtil.getString("shb_user_data", "shb_user_passwd");
		if (!CommonUtils.isBlank(savedName) && !CommonUtils.isBlank(savedPassword)) {
			userName = savedName;
			password = savedPassword;
			userInput.setText(savedName);
			passwordInput.setText(savedPassword);
			loginInProgress = false;
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 15000);
			login(savedName, savedPassword);
		}
	}

	private void setLink(TextView view, int textId, LinkSpan span) {
		SpannableString text = new SpannableString(getString(textId));
		text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(text);
		view.setOnClickListener(span);
	}

	void login(String name, String pwd) {
		RequestParams params = new RequestParams();
		params.put("loginName", name);
		params.put("pass", pwd);
		DjApi.memberLogin(app.requestClient, params, new LoginRequestCallback(this));
	}

	/**
	 * Opens the personal center, passing on where this login was opened from.
	 */
	void openUserInfo() {
		Intent intent = new Intent(this, SHB_UserInfo.class);
		intent.putExtra("com.activity.akip.action", from);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opened from the portal (which closed behind it): back reopens the portal.
			if (from == 0) {
				startActivity(new Intent(this, SHB_HomeActivity.class));
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Underlined text link; the text view also forwards plain clicks to it.
	 */
	abstract class LinkSpan extends ClickableSpan implements View.OnClickListener {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
			ds.setUnderlineText(true);
		}
	}
}
