/*
 * Builds a three-tab main screen in which each tab hosts an activity. updateTabIcons refreshes the
 * tab icons for the current tab, and selectTab checks the matching radio button. onCreate must
 * bind the radio buttons before attaching the shared click listener, and must set the inflater
 * before any tab is created. Tab changes go to DaiJiaBaoTabChangeListener.
 */
package com.galvenix.daijiabao;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.galvenix.activity.BaseTabActivity;
import com.galvenix.daijiabao2.R;

public class DW_DaiJiaBaoMainTab extends BaseTabActivity {
	/**
	 * Set in onCreate and not cleared in onDestroy, so it holds the most recently created
	 * instance.
	 */
	public static DW_DaiJiaBaoMainTab instance;

	private LayoutInflater inflater;

	/**
	 * Both icon arrays are indexed by tab position. updateTabIcons assumes one entry per tab, so
	 * adding a tab without extending both arrays would index past the end. Both currently list the
	 * same drawables.
	 */
	public int normalIcons[] = null;
	public int selectedIcons[] = null;


	public RadioButton driverTab;
	public RadioButton mapTab;
	public RadioButton myDriverTab;

	View.OnClickListener tabClickListener;

	public DW_DaiJiaBaoMainTab() {
		// Created in the constructor so the listener exists before onCreate attaches it.
		tabClickListener = new DaiJiaBaoTabClickListener(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dw_main_tab);
		normalIcons = new int[] { R.drawable.tab_location_background, R.drawable.tab_route_background,
				R.drawable.tab_more_background };
		selectedIcons = new int[] { R.drawable.tab_location_background, R.drawable.tab_route_background,
				R.drawable.tab_more_background };

		// Must run before the listeners are set below; otherwise the radio button fields are still
		// null.
		bindTabViews();

		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);

		tabHost = getTabHost();

		inflater = LayoutInflater.from(this);

		// Tabs are added in order, so this one is index 0, the position used by the first entry of
		// each icon array.
		createTabView(R.drawable.icon, R.string.main_title, DW_MyMapViewActivity.class);
		// 地图
		createTabView(R.drawable.icon, R.string.main_map, DW_MapViewActivity.class);

		createTabView(R.drawable.icon, R.string.main_car, DW_MoreActivity.class);

		tabHost.setCurrentTab(0);
		// Called after selecting tab 0 so the first tab shows its selected icon from the start.
		updateTabIcons(tabHost);
		tabHost.setOnTabChangedListener(new DaiJiaBaoTabChangeListener(this));
	}

	/**
	 * Inflates an indicator view, fills in its icon and title, and registers a tab whose tag is
	 * the resolved title string. A null target leaves the tab without a content intent.
	 */
	private View createTabView(int icon, int title, Class targetActivity) {

		final View view = inflater.inflate(R.layout.dw_main_tab_item, null);
		view.setBackgroundResource(R.drawable.bg_bottom);
		((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(icon);
		((TextView) view.findViewById(R.id.tv_tab_item_name)).setText(title);
		((TextView) view.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);

		String name = this.getResources().getString(title);
		Intent intent = null;
		if (targetActivity != null) {
			intent = new Intent().setClass(this, targetActivity);
		}
		TabSpec ts = tabHost.newTabSpec(name).setIndicator(view).setContent(intent);
		tabHost.addTab(ts);
		return view;
	}

	public void updateTabIcons(TabHost host) {
		// Walks every indicator under the tab widget: the current tab gets selectedIcons[i] and
		// all others get normalIcons[i].
		int total = host.getTabWidget().getChildCount();
		for (int i = 0; i < total; i++) {
			View view = host.getTabWidget().getChildAt(i);
			if (host.getCurrentTab() == i) {
				((ImageView) view.findViewById(R.id.iv_tab_item_icon))
						.setImageResource(selectedIcons[i]);
			} else {
				((ImageView) view.findViewById(R.id.iv_tab_item_icon))
						.setImageResource(normalIcons[i]);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 绑定选项卡
	 */
	public void bindTabViews() {
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
	}

	/**
	 * 切换选项卡至指定的页面
	 * 
	 * @param currTabIndex
	 */
	public void selectTab(int currTabIndex) {
		// Checks exactly one of the three radio buttons. Any index outside 0 to 2 leaves them all
		// as they are.
		switch (currTabIndex) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			break;
		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			break;
		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			break;
		default:
			break;
		}
	}

}
