/*
 * Settings screen run as the third tab inside JK_NewMainTab. It edits sex, height, weight, daily
 * steps and daily distance, and wires the logout button and six more option buttons. onCreate
 * preselects the sex radio and shows the stored values from app.personnelInfo as hints.
 * showProfileHints later redraws the form from selectedSex and four hint fields that this class
 * never assigns itself. uploadUserInfo sends an edited profile, with the reply going to
 * updateCallback. Back returns the parent to its first tab instead of leaving.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

import java.util.ArrayList;

public class JK_NewMoreActivity extends BaseUpdateActivity {
	private Button logoutButton,updateButton, 
			feedbackButton, callButton, sinaButton, 
			toFriendButton, updateAppButton, aboutButton;
	private ListView listView = null;
	private ArrayList list = null;
	/**
	 * Comes from getParent(), so this activity must run inside JK_NewMainTab. onKeyDown reads the
	 * parent's tabHost and radio buttons.
	 */
	JK_NewMainTab mainTab;
	EditText weightInput, heightInput, stepsInput,distanceInput;
	private RadioGroup sexGroup;
	RadioButton sexMaleButton;
	RadioButton sexFemaleButton;
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	/**
	 * showProfileHints reads userId's neighbours heightHint, weightHint, stepsHint and
	 * distanceHint, but nothing in this class assigns these fields.
	 */
	String userId, heightHint, weightHint,stepsHint,distanceHint;
	/**
	 * Starts as the literal that showProfileHints maps to sexMaleButton.
	 */
	String selectedSex = "男";// 修改性别的变量

	ResponseCallback updateCallback = new NewMoreSubmitCallback(this);
	Handler uiHandler = new NewMoreHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_main_more_change);
		// The cast throws ClassCastException if the parent is any other activity.
		mainTab = (JK_NewMainTab) getParent();
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.more));
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new NewMoreShareFallbackListener(this));
		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.GONE);
		weightInput = (EditText) findViewById(R.id.weight);
		heightInput = (EditText) findViewById(R.id.height);
		stepsInput = (EditText) findViewById(R.id.perstep);
		distanceInput = (EditText) findViewById(R.id.perdis);
		// 切换用户
		logoutButton = (Button) findViewById(R.id.logout);
		// Logout is made visible only when a user is loaded; otherwise it keeps the layout's
		// visibility.
		if (app.personnelInfo != null) {
			logoutButton.setVisibility(View.VISIBLE);
		}
		updateButton = (Button) findViewById(R.id.btn_update);
		sexGroup = (RadioGroup) findViewById(R.id.sex);
		sexMaleButton = (RadioButton) findViewById(R.id.sex1);
		sexFemaleButton = (RadioButton) findViewById(R.id.sex2);
		sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
		// Prints the stored sex only when CommonUtils.debugMode is on.
		if (CommonUtils.debugMode) {
			System.out.println("sex........" + app.personnelInfo.getSex());
		}
		// Only the two exact literals preselect a radio button. Any other stored value leaves both
		// buttons unchecked.
		if ("男".equals(app.personnelInfo.getSex())) {
			sexMaleButton.setChecked(true);
		} else if ("女".equals(app.personnelInfo.getSex())) {
			sexFemaleButton.setChecked(true);
		} 
		// The stored values become hints rather than text, so each field starts empty but shows
		// the current value.
		heightInput.setHint(app.personnelInfo.getHeight());
		weightInput.setHint(app.personnelInfo.getWeight());
		stepsInput.setHint(app.personnelInfo.getDailySteps());
		distanceInput.setHint(app.personnelInfo.getDailyDistance());
		logoutButton.setOnClickListener(new ProfileClickListener(this));
		updateButton.setOnClickListener(new SaveInfoClickListener(this));
		// 意见反馈
		feedbackButton = (Button) findViewById(R.id.new_more_feedback);
		// 联系我们
		callButton = (Button) findViewById(R.id.new_more_call);
		// 新浪微博
		sinaButton = (Button) findViewById(R.id.new_more_sina);
		// 推荐朋友
		toFriendButton = (Button) findViewById(R.id.new_more_tofriend);
		// 升级
		updateAppButton = (Button) findViewById(R.id.new_more_update);
		aboutButton = (Button) findViewById(R.id.new_more_about);

		// 意见反馈
		feedbackButton.setOnClickListener(new FeedBackClickListener(this));
		// 联系我们
		callButton.setOnClickListener(new NewMoreCallClickListener(this));
		// 新浪微博
		sinaButton.setOnClickListener(new SyncSettingClickListener(this));
		// 推荐朋友
		toFriendButton.setOnClickListener(new NewMoreShareClickListener(this));
		// 升级
		updateAppButton.setOnClickListener(new NewMoreNotifyClickListener(this));
		// 关于
		aboutButton.setOnClickListener(new NewMoreInfosClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The radio follows selectedSex. Each hint is replaced only when its new string is non-blank,
	 * so a blank string keeps the previous hint.
	 */
	final void showProfileHints() {

		if ("男".equals(selectedSex)) {
			sexMaleButton.setChecked(true);
		} else if ("女".equals(selectedSex)) {
			sexFemaleButton.setChecked(true);
		}

		if (!CommonUtils.isBlank(heightHint)) {
			heightInput.setHint(heightHint);
		}
		if (!CommonUtils.isBlank(weightHint)) {
			weightInput.setHint(weightHint);
		}
		if(!CommonUtils.isBlank(stepsHint)){
			stepsInput.setHint(stepsHint);
		}
		if(!CommonUtils.isBlank(distanceHint)){
			distanceInput.setHint(distanceHint);
		}
	}

	/**
	 * Sends the same seven request keys as JK_NewMainActivity.uploadUserInfo. Because of id + "",
	 * a null id is sent as the text "null".
	 */
	final void uploadUserInfo(String id, String pendingSex, String pendingAge,
			String height, String weight,String dailySteps,
			String dailyDistance) {
		RequestParams params = new RequestParams();
		params.put("id", id + "");
		params.put("sex", pendingSex);
		params.put("age", pendingAge);
		params.put("height", height);
		params.put("weight", weight);
		params.put("dailysteps", dailySteps);
		params.put("dailydistance", dailyDistance);
		DjApi.updateUserInfo(app.requestClient, params, updateCallback);
	}

	@Override
	protected void onDestroy() {
		ProgressHelper.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// ret starts true, so a back press is consumed and this tab is not finished.
		boolean ret = true;
		// 按下的如果是BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Switches to tab 0, refreshes the icons and checks only the first radio, doing by
			// hand what selectTab(0) does for the buttons.
			mainTab.tabHost.setCurrentTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
			mainTab.driverTab.setChecked(true);
			mainTab.mapTab.setChecked(false);
			mainTab.myDriverTab.setChecked(false);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}
