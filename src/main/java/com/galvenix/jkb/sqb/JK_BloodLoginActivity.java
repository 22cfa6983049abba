/*
 * Presents the login form for a blood sugar or blood pressure account and retries a stored login
 * each time the screen resumes. The constructor seeds empty credentials and creates the handler
 * and login callback, both bound to this activity. onCreate picks the title and intro text from
 * app.readingType and attaches the navigation, detail and login listeners. autoLogin reads the
 * saved name and password from preferences and, when both are present, sends DjApi.sugarLogin with
 * loginCallback, while sendLoginMessage lets listeners and the callback post results to the
 * handler.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

/**
 * 登录界面，恢复时用已保存的账号自动登录
*/
public class JK_BloodLoginActivity extends BaseUpdateActivity {

	/**
	 * Runs before onCreate, so the handler and callback already exist when any listener or request
	 * uses them; the handler binds to the main thread on which Android constructs activities.
	 */
	public JK_BloodLoginActivity()

	{
		userName = "";
		password = "";
		checked = false;
		handler = new LoginHandler(this);
		loginCallback = new LoginCallback(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
				
		super.onCreate(savedInstanceState);
		app = (EdjApp)getApplication();
		setContentView(R.layout.sqb_login_layout);
		
		titleView = (TextView)findViewById(R.id.title);
		// readingType 1 selects the sugar text and 2 the pressure text. Any other value keeps the
		// layout's default title.
		if(app.readingType == 1){
			titleView.setText( getResources().getString(R.string.sq_suger) );
		} else if(app.readingType == 2){
			titleView.setText( getResources().getString(R.string.sq_pressure) );
		}
		
		rightButton = (Button)findViewById(R.id.butt_right);
		rightButton.setVisibility(android.view.View.GONE);
		
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new LoginNavListener(this));

		userInput = (EditText)findViewById(R.id.login_user);
		passwordInput = (EditText)findViewById(R.id.login_pass);		
		detailButton = (Button)findViewById(R.id.sq_detail_btn);
		detailButton.setOnClickListener(new LoginClickListener(this));
		
		introView = (TextView)findViewById(R.id.jk_blood_login_intr);
		if(app.readingType == 1){
			introView.setText( getResources().getString(R.string.login_sugar_context) );
		} else if (app.readingType == 2) {
			introView.setText( getResources().getString(R.string.login_pressure_context) );
		}
		
		findViewById(R.id.login_ok).setOnClickListener(
				new LoginButtonListener(this));
	}

	public void sendLoginMessage(int msg, Object obj) {
		Message message = handler.obtainMessage();
		message.what = msg;
		message.obj = obj;
		handler.sendMessage(message);
	}

	//用已保存的用户名和密码自动登录
	private void autoLogin() {

		String name = PrefsUtil.getString("sqb_user_data","sqb_user_name");
		String pass = PrefsUtil.getString("sqb_user_data","sqb_user_passwd");
		// Only in debug mode is the saved name printed to standard output.
		if(CommonUtils.debugMode){
			System.out.println("name" + name);
		}
		// If either saved value is blank, no request is sent and the form waits for manual entry.
		if (CommonUtils.isBlank(name) || CommonUtils.isBlank(pass))
			return;
		RequestParams params = new RequestParams();
		params.put("username", name);
		params.put("passwd", pass);
		DjApi.sugarLogin(app.requestClient, params, loginCallback);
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
		// autoLogin runs on every resume, not just the first, so coming back to this screen with
		// saved credentials starts another login request.
		autoLogin();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back opens SQB_HomeActivity and finishes this screen; returning true stops the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, SQB_HomeActivity.class));
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	EditText userInput;
	EditText passwordInput;
	String userName;
	String password;
	Boolean checked;
	private TextView titleView, introView;
	private Button leftButton, rightButton, detailButton;
	private Handler handler;
	ResponseCallback loginCallback;

}
