package com.galvenix.activity;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

import com.galvenix.app.EdjApp;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for the sub-apps' main tab hosts. Subclasses assign tabHost (= getTabHost()) after
 * setContentView; the tab listeners of other classes read it.
 */
public class BaseTabActivity extends TabActivity {
	public EdjApp app;
	public TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracked like BaseActivity screens; subclasses request window features after this.
		EdjApp.pushActivity(this);
		super.onCreate(savedInstanceState);
		this.app = (EdjApp) this.getApplication();
	}

	@Override
	protected void onDestroy() {
		EdjApp.popActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
