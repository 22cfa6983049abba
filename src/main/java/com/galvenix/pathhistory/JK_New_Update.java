/*
 * Start-up screen that prepares device info and the local database, then decides how to sign in.
 * onResume first requires GPS and shows a settings dialog if it is off. With GPS on, a stored
 * "true" login flag runs autoLogin with the saved credentials. Any other flag posts msgRetry to
 * loginHandler after one second. A login popup can be built for manual entry, and enterMainTab
 * opens JK_NewMainTab and closes this screen.
 */
package com.galvenix.pathhistory;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galvenix.activity.BaseActivity;
import com.galvenix.data.db.EmDBContentProvider;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

public class JK_New_Update extends BaseActivity {

	private CheckBox savePasswordBox;
	EditText usernameInput;
	EditText passwordInput;
	PopupWindow loginPopup = null;
	private Button loginButton;
	private Button exitButton;
	Handler handler;
	Runnable delayedTask;
	ImageView splashImage;
	RelativeLayout rootLayout = null;
	private String loginFlag;
	/**
	 * These are message codes for the handler; msgRetry is the only one sent in this class.
	 */
	private final int msgStart = 5;
	private final int msgNext = 6;
	private final int msgRetry = 4;
	private final int msgCheck = 7;
	private final int delayMillis = 1000;
	boolean loggedIn;
	boolean gpsChecked;
	String pendingUsername, pendingPassword;
	Handler loginHandler = new LoginHandler(this);
	ResponseCallback loginCallback = new LoginCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_init);
		CommonUtils.initDeviceInfo(this);
		app.deviceId = CommonUtils.getDeviceId(this);
		loginFlag = PrefsUtil.getString("jkb_user_data", "jkb_islogin");
		// loggedIn is true only for the exact stored text "true". Anything else takes the
		// delayed-message path in onResume.
		loggedIn = loginFlag.equals("true");
		splashImage = (ImageView) findViewById(R.id.img);
		rootLayout = (RelativeLayout) findViewById(R.id.linear);
		// Any open helper is closed and the reference cleared before initDatabase sets up a new
		// one, so the old connection is shut first.
		if (EmDBContentProvider.getDatabaseHelper() != null) {
			EmDBContentProvider.getDatabaseHelper().close();
		}
		EmDBContentProvider.setDatabaseHelper(null);
		EmDBContentProvider.initDatabase(app, "9999", false);
		// Created in onCreate, so this no-argument Handler is bound to the main thread's looper.
		handler = new Handler();
		delayedTask = new TimeoutTask(this);
	}

	@Override
	protected void onResume() {
		// This runs on every resume, so coming back from location settings repeats the GPS check.
		if (CommonUtils.isGpsAllowed(this)) {
			if (!loggedIn) {
				// The not-logged-in path does nothing right away. loginHandler receives msgRetry
				// after delayMillis, which is 1000 ms.
				Message msg = new Message();
				msg.what = msgRetry;
				loginHandler.sendMessageDelayed(msg, delayMillis);
			} else {
				autoLogin();
			}
		} else {
			showGpsFailDialog();
		}
		super.onResume();
	}

	public void showGpsFailDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(R.string.gps_fail_text1);
		builder.setPositiveButton(R.string.gps_fail_selectl,
				new LocationSettingsDialogListener2(this));
		builder.setNegativeButton(R.string.gps_fail_selectr,
				new ConfirmClickListener(this));
		builder.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Builds a wrap-content popup that is focusable so its fields can take the keyboard, and
	 * clears both inputs. This method does not place the popup on screen.
	 */
	public void showLoginPopup() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.jkb_pop_login, null);
		loginPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		loginPopup.update();
		loginPopup.setOutsideTouchable(true);
		loginPopup.setTouchable(true);
		loginPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		loginPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		loginPopup.setFocusable(true);
		loginButton = (Button) view.findViewById(R.id.btn_login);
		exitButton = (Button) view.findViewById(R.id.btn_exit);
		usernameInput = (EditText) view.findViewById(R.id.username);
		passwordInput = (EditText) view.findViewById(R.id.userpass);
		usernameInput.setText("");
		passwordInput.setText("");
		savePasswordBox = (CheckBox) view.findViewById(R.id.savepaw);
		savePasswordBox.setOnCheckedChangeListener(new RememberCheckListener(
				this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		exitButton.setOnClickListener(new NetworkCheckClickListener(this));
	}

	/**
	 * loginPopup stays non-null once built, so the first call builds it and every later call only
	 * dismisses it.
	 */
	public void toggleLoginPopup() {
		if (loginPopup != null) {
			loginPopup.dismiss();
		} else {
			showLoginPopup();
		}
	}

	/**
	 * 登录成功之后
	 */
	public void enterMainTab() {
		// Only the manual-login path builds a popup, so it is dismissed only when loggedIn is
		// false.
		if (!loggedIn) {
			loginPopup.dismiss();
		}
		// finish() removes this screen from the back stack, so back from the tabs does not return
		// here.
		startActivity(new Intent(this, JK_NewMainTab.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// A popup that is still showing is dismissed before the activity goes, so its window is
		// not leaked.
		if (loginPopup != null && loginPopup.isShowing()) {
			loginPopup.dismiss();
		}
		super.onDestroy();
	}

	final void autoLogin() {
		String name = PrefsUtil.getString("jkb_user_data", "jkb_user_name");
		String pas = PrefsUtil.getString("jkb_user_data", "jkb_user_passwd");
		if (CommonUtils.debugMode) {
			System.out.println("name" + name);
		}
		// A login request is sent only when both the saved name and password are non-blank;
		// otherwise nothing is sent. The request goes through DjApi.jkLogin with the device id,
		// and the reply arrives in loginCallback.
		if (!CommonUtils.isBlank(name) && !CommonUtils.isBlank(pas)) {
			RequestParams params = new RequestParams();
			params.put("username", name);
			params.put("passwd", pas);
			DjApi.jkLogin(app.requestClient, name,pas, app.deviceId,loginCallback);
		}
	}

}
