/*
 * Login screen. On create, unless the intent carries an auto-login user or "islogout" is true, it
 * starts a login by stored user key (PreLoginTask). On each resume, restoreSavedUser fills the
 * name and password fields from the saved list "login_user_per_name". When a saved entry is marked
 * to remember its password, it starts a name-and-password login (LoginTask). Both tasks run off
 * the UI thread and report only by sending numbered messages to loginResultHandler. Each login
 * start first shows the progress dialog and re-arms a 15-second timeout runnable on the handler.
 */
package com.galvenix.daijiabao;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.SimpleItem;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;
import com.galvenix.widget.UserSelectDialog;

import java.util.List;

public class DW_LoginActivity extends BaseActivity {
	ProgressDialog progressDialog;
	EditText userEdit;
	EditText passEdit;
	private CheckBox savePasswordBox;
	private Button buttonTj;
	EdjApp app;
	Handler handler;
	Runnable timeoutRunnable;
	private View changeUserLayout;
	UserSelectDialog accountWidget;
	private Button detailButton;
	Intent intent;

	private final int codeOne = 1;
	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	private final int codeFive = 5;
	private final int codeSix = 6;
	private final int codeSeven = 7;
	private final int codeEight = 8;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EdjApp) getApplication();
		setContentView(R.layout.dw_login_new_layout);
		buttonTj = (Button) findViewById(R.id.butt_tj);
		buttonTj.setOnClickListener(new LoginClickListener(this));
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		/* 定时器初始化 */
		handler = new Handler();
		timeoutRunnable = new LoginTimeoutRunnable(this);

		userEdit = (EditText) findViewById(R.id.login_user);
		passEdit = (EditText) findViewById(R.id.login_pass);
		savePasswordBox = (CheckBox) findViewById(R.id.savepaw);
		detailButton = (Button) findViewById(R.id.dw_detail_btn);
		detailButton.setOnClickListener(new DetailClickListener(this));
		savePasswordBox.setOnCheckedChangeListener(new LoginRememberListener(
				this));
		findViewById(R.id.login_ok).setOnClickListener(
				new LoginSubmitListener(this));
		findViewById(R.id.login_tiyan).setOnClickListener(
				new LoginQuickListener(this));
		changeUserLayout = findViewById(R.id.changuser_layout);
		changeUserLayout.setOnClickListener(new ChangeUserClickListener());
		intent = getIntent();
		if (intent != null) {
			autoLoginUser = (SimpleItem) intent
					.getSerializableExtra("login_auto_user");
		}

		// The key login runs only on a fresh launch: no chosen auto-login user, and not arriving
		// after a logout.
		if (autoLoginUser == null
				&& !intent.getBooleanExtra("islogout", false)) {
			// 如果缓存数据中的自动登录用户为空，则执行自动登录程序
			/* 启动15秒登陆超时计时器 */
			handler.removeCallbacks(timeoutRunnable);
			handler.postDelayed(timeoutRunnable, 15000);
			showLoginProgress();
			new PreLoginTask(this).execute(new String[]{""});
		}

	}

	/**
	 * Runs on every resume, so coming back to this screen can start a login again when a saved
	 * password applies. Values chosen in the account dialog replace loginType and autoLoginUser
	 * before they are used.
	 */
	private void restoreSavedUser() {
		if (accountWidget != null) {
			loginType = accountWidget.getSelectResult();
			autoLoginUser = accountWidget.getSelectedUser();
		}
		// Type 0 auto-logs in only for a chosen user; otherwise it passes false with the current
		// user's name, so the fields are filled but no login starts.
		if (loginType == 0) {
			List<SimpleItem> list = PrefsUtil.getObjectList("login_user_per_name");
			if (autoLoginUser != null) {
				fillUser(list, autoLoginUser.title, true);
			} else {
				fillUser(list, EdjApp.getInstance().userDetail.getUserName(), false);
			}
		} else {
			List<SimpleItem> list = PrefsUtil.getObjectList("login_user_per_name");
			if (list != null && list.size() > 0) {
				if (autoLoginUser == null) {
					return;
				}
				for (SimpleItem user : list) {
					// In saved entries, title holds the user name, url the saved password, and
					// checked the remember-password flag.
					if (user.title.equals(autoLoginUser.title)) {
						savePasswordBox.setChecked(user.checked);
						/* 填写用户名 */
						if (!CommonUtils.isBlank(user.title)) {
							userName = user.title;
							userEdit.setText(user.title);
						}
						/* 填写密码 */
						if (user.checked) {
							if (!CommonUtils.isBlank(user.url)) {
								passEdit.setText(user.url);
							}
						} else {
							passEdit.setText("");
						}

						// Logs in at once only when the remember flag is set and a password was
						// stored, and sets password before the task reads it.
						if (user.checked && !user.url.equals("")) {
							showLoginProgress();
							/* 启动15秒登陆超时计时器 */
							handler.removeCallbacks(timeoutRunnable);
							handler.postDelayed(timeoutRunnable, 15000);
							password = user.url;
							loginTask = new LoginTask(this);
							loginTask.execute(new String[]{""});
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Only the first entry whose title equals name is used. For example, with name "li" and an
	 * entry ("li", checked, "pw"), both fields are filled, and with passwordOK true a login starts
	 * using "li"/"pw".
	 */
	private void fillUser(List<SimpleItem> list, String name, boolean passwordOK) {
		if (list != null && list.size() > 0 && name != null) {
			for (SimpleItem user : list) {
				if (user.title.equals(name)) {
					savePasswordBox.setChecked(user.checked);
					/* 填写用户名 */
					if (!CommonUtils.isBlank(user.title)) {
						userEdit.setText(user.title);
					}
					/* 填写密码 */
					if (user.checked) {
						if (!CommonUtils.isBlank(user.url)) {
							passEdit.setText(user.url);
						}
					} else {
						passEdit.setText("");
					}
					if (passwordOK && user.checked
							&& !CommonUtils.isBlank(user.url)) {
						showLoginProgress();
						/* 启动15秒登陆超时计时器 */
						handler.removeCallbacks(timeoutRunnable);
						handler.postDelayed(timeoutRunnable, 15000);
						password = user.url;
						userName = user.title;
						loginTask = new LoginTask(this);
						loginTask.execute(new String[]{""});
					}
					break;
				}
			}
		}
	}

	LoginTask loginTask;
	SimpleItem autoLoginUser;

	class ChangeUserClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The dialog is kept in accountWidget, and restoreSavedUser reads its selection on the
			// next resume.
			accountWidget = CommonUtils.createDialog(
					DW_LoginActivity.this, unRegisterManager,
					UserSelectDialog.MODE_LOGIN);
		}

	}

	/**
	 * Cancels the old dialog and makes a new one, so repeated calls show one dialog, not a stack;
	 * it must not be called before onCreate has made the first dialog.
	 */
	public void showLoginProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在登录中.......");
		progressDialog.show();
	}

	private class PreLoginTask extends AsyncTask<Object, Object, String> {
		Context context;

		public PreLoginTask(Context c) {
			this.context = c;
		}

		@Override
		protected String doInBackground(Object... params) {
			// execute receives a String[] as its varargs array, so this cast holds for the calls
			// shown here.
			return doCheck((String[]) params);
		}

		/**
		 * Runs off the UI thread and reports only through loginResultHandler. codeSix means a reply
		 * longer than 3 characters with no "<html>"; anything else, including null, gives
		 * codeSeven. It always returns null.
		 */
		protected String doCheck(String... params) {
			String content = DjApi.loginByUserkey();
			if (content != null && content.length() > 3) {
				if (!content.contains("<html>")) {
					Message msg = loginResultHandler.obtainMessage();
					msg.what = codeSix;
					msg.obj = content;
					loginResultHandler.sendMessage(msg);
				} else {
					Message msg = loginResultHandler.obtainMessage();
					msg.what = codeSeven;
					msg.obj = content;
					loginResultHandler.sendMessage(msg);
				}
			} else {
				Message msg = loginResultHandler.obtainMessage();
				msg.what = codeSeven;
				msg.obj = content;
				loginResultHandler.sendMessage(msg);
			}
			return null;
		}

		/**
		 * This goes only to AsyncTask's own onPostExecute; results have already been sent as
		 * messages.
		 */
		protected void onCheckResult(String msg) {
			super.onPostExecute(msg);
		}

		@Override
		protected void onPostExecute(String result) {
			onCheckResult(result);
		}

	}

	/**
	 * 0 by default; replaced by the account dialog's selection result.
	 */
	int loginType = 0;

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
		restoreSavedUser();
		super.onResume();
	}

	String userName;
	String password;
	boolean flag;

	class LoginTask extends AsyncTask<Object, Object, String> {

		Context context;

		public LoginTask(Context c) {
			this.context = c;
		}

		@Override
		protected String doInBackground(Object... params) {
			return doLogin((String[]) params);
		}

		protected String doLogin(String... params) {
			String content = DjApi.loginByName(userName, password);
			if (content != null && content.length() > 3) {
				// Success is code 1: more than 3 characters and no "html" anywhere. A reply
				// containing "html" gives code 5, and null or short replies such as "ok" give code
				// 2.
				if (!content.contains("html")) {
					Message msg = loginResultHandler.obtainMessage();
					msg.what = codeOne;
					msg.obj = content;
					loginResultHandler.sendMessage(msg);
				} else {
					Message msg = loginResultHandler.obtainMessage();
					msg.what = codeFive;
					msg.obj = content;
					loginResultHandler.sendMessage(msg);
				}
			} else {
				Message msg = loginResultHandler.obtainMessage();
				msg.what = codeTwo;
				msg.obj = content;
				loginResultHandler.sendMessage(msg);
			}
			return null;
		}

		protected void onLoginResult(String msg) {
			super.onPostExecute(msg);
		}

		@Override
		protected void onPostExecute(String result) {
			onLoginResult(result);
		}
	}

	/**
	 * Login results (codes 1, 2, 3, 5, 6, 7, 8) are handled by LoginResultHandler.
	 */
	Handler loginResultHandler = new LoginResultHandler(this);

	public Boolean loggedIn = true;

	/**
	 * Back exits the whole app through CommonUtils.exitApp instead of closing only this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
