/*
 * Shows the signed-in user's movement summary and keeps the server copy of their profile up to
 * date. onCreate binds the title, the header buttons, the route button and the six time and total
 * text views. onResume then restyles the route button from app.recordState and requests the
 * movement totals for app.personnelInfo. On the first resume where height or weight is blank, it
 * also opens a profile dialog, and uploadUserInfo sends the edited values. Both the back key and
 * the quit menu item leave the whole app rather than just this screen.
 */
package com.galvenix.pathhistory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

public class JK_NewMainActivity extends BaseUpdateActivity {
	String pendingAge;
	String pendingSex;
	String pendingId;
	Dialog userInfoDialog = null;
	/**
	 * Counts how often the profile dialog has been built. onResume opens the dialog only while
	 * this is zero, so it appears at most once per activity instance.
	 */
	private int dialogShownCount = 0;
	private TextView titleView;
	EditText weightInput;
	EditText heightInput;
	EditText ageInput;
	private RadioGroup sexGroup;
	RadioButton sexMaleButton;
	RadioButton sexFemaleButton;
	private Button rightButton;
	private Button leftButton;
	private Button updateButton;
	private Button closeDialogButton;
	/**
	 * Starts as the same literal that JK_NewMoreActivity matches to sexMaleButton.
	 */
	String selectedSex = "男";// 修改性别的变量
	/**
	 * Both callbacks are built with this activity. uploadCallback receives the reply to
	 * uploadUserInfo and loadCallback the reply to loadUserInfo.
	 */
	ResponseCallback uploadCallback = new NewMainSubmitCallback(this);
	ResponseCallback loadCallback = new NewMainDataCallback(this);
	TextView hourView, minuteView, secondView;
	TextView totalHourView, totalDistView, totalNumView;
	Handler uiHandler = new NewMainHandler(this);
	private Button routeButton;
	private Menu optionsMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_main);
		// app must be set before onResume and the two request methods, which all read it.
		app = (EdjApp) getApplication();
		titleView = (TextView) findViewById(R.id.title);
		// With no personnelInfo the title keeps whatever the layout sets. A blank username falls
		// back to the jk_title string.
		if (app.personnelInfo != null) {
			if (CommonUtils.isBlank(app.personnelInfo.getUsername())) {
				titleView.setText(getResources().getString(R.string.jk_title));
			} else {
				titleView.setText(app.personnelInfo.getUsername());
			}
		}

		leftButton = (Button) findViewById(R.id.butt_left);
		// The left button is hidden but still gets a listener, so making it visible is enough to
		// enable it.
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new NewMainCloseListener(this));
		rightButton = (Button) findViewById(R.id.butt_right);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new NewMainActionListener(this));

		routeButton = (Button) this.findViewById(R.id.jk_route_btn);
		routeButton.setOnClickListener(new NewMainPathSportListener(this));

		// These six views are only bound here; nothing in this class writes text to them.
		hourView = (TextView) this.findViewById(R.id.hour);
		minuteView = (TextView) this.findViewById(R.id.minute);
		secondView = (TextView) this.findViewById(R.id.second);
		totalHourView = (TextView) this.findViewById(R.id.total_hour);
		totalDistView = (TextView) this.findViewById(R.id.total_dis);
		totalNumView = (TextView) this.findViewById(R.id.total_num);
	}

	public void showGpsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(R.string.gps_fail_text1);
		builder.setPositiveButton(R.string.gps_fail_selectl,
				new LocationSettingsDialogListener(this));
		builder.setNegativeButton(R.string.gps_fail_selectr,
				new DialogCancelListener(this));
		builder.show();
	}

	private void showUserInfoDialog() {
		// The counter is raised before the dialog is built, so the gate in onResume closes even if
		// the user dismisses the dialog at once.
		dialogShownCount += 1;
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		getWindowManager().getDefaultDisplay();
		userInfoDialog = new Dialog(this, R.style.ThemeDialog);

		View view = layoutInflater.inflate(R.layout.jkb_pop_userinfo, null);

		// The input fields are reassigned to the new dialog's views on every call, so anything
		// holding this activity reads the latest dialog.
		ageInput = (EditText) view.findViewById(R.id.age);
		weightInput = (EditText) view.findViewById(R.id.weight);
		heightInput = (EditText) view.findViewById(R.id.height);
		closeDialogButton = (Button) view.findViewById(R.id.close_dlag);
		updateButton = (Button) view.findViewById(R.id.btn_update);

		sexGroup = (RadioGroup) view.findViewById(R.id.sex);
		sexMaleButton = (RadioButton) view.findViewById(R.id.sex1);
		sexFemaleButton = (RadioButton) view.findViewById(R.id.sex2);

		sexGroup.setOnCheckedChangeListener(new GenderRadioListener(this));
		closeDialogButton.setOnClickListener(new NewMainCancelListener(this));
		updateButton.setOnClickListener(new NewMainSaveListener(this));
		userInfoDialog.setContentView(view);
		userInfoDialog.show();
	}

	/**
	 * Puts the seven values under fixed request keys without checking them and hands them to
	 * DjApi.updateUserInfo. The reply goes to uploadCallback, not to a return value.
	 */
	final void uploadUserInfo(String id, String pendingSex, String pendingAge,
			String height, String weight, String dailySteps,
			String dailyDistance) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("sex", pendingSex);
		params.put("age", pendingAge);
		params.put("height", height);
		params.put("weight", weight);
		params.put("dailysteps", dailySteps);
		params.put("dailydistance", dailyDistance);
		DjApi.updateUserInfo(app.requestClient, params, uploadCallback);
	}

	/**
	 * Asks DjApi.getTotalMove for the totals of userId. The answer arrives in loadCallback.
	 */
	private void loadUserInfo(String userId) {
		RequestParams params = new RequestParams();
		params.put("userid", userId);
		DjApi.getTotalMove(app.requestClient, params, loadCallback);
	}

	@Override
	protected void onResume() {
		// Any recordState other than -1 shows the jk_sporting background; exactly -1 shows the
		// plain jk_route_btn background.
		if (app.recordState != -1) {
			routeButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.jk_sporting));
		} else {
			routeButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.jk_route_btn));
		}
		if (!"".equals(app.personnelInfo) && app.personnelInfo != null) {
			// getId() + "" turns the id into text, so 42 becomes "42". The totals are reloaded on
			// every resume, not only the first.
			loadUserInfo(app.personnelInfo.getId() + "");
			// dialogShownCount == 0 limits the prompt to the first resume with a missing height or
			// weight. Later resumes only reload the totals.
			if ((CommonUtils.isBlank(app.personnelInfo.getHeight()) || CommonUtils
					.isBlank(app.personnelInfo.getWeight()))
					&& dialogShownCount == 0) {
				showUserInfoDialog();
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// An open dialog is dismissed before the activity goes, so its window is not leaked.
		if (userInfoDialog != null && userInfoDialog.isShowing()) {
			userInfoDialog.dismiss();
		}
		ProgressHelper.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			return true;
		} else if (item.getItemId() == R.id.portal) {
			Intent intent = new Intent(this, JK_LoginActivity.class);
			intent.putExtra("isAutoLogin", true);
			this.startActivity(intent);
			this.finish();
			return true;
		} else if (item.getItemId() == R.id.infos) {
			Intent intent = new Intent(this, JK_NewMainActivity.class);
			this.startActivity(intent);
			return false;
		} else {
			return false;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// 按下的如果是BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
