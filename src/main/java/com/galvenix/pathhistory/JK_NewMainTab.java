/*
 * Hosts three activities as tabs: the movement summary, path history and the more screen. onCreate
 * hides the title bar, loads the layout and binds three radio buttons. It then adds one tab per
 * activity and selects the first. updateTabIcons swaps each tab's image by position from two icon
 * arrays. A static instance field points at the live tab activity while it exists.
 */
package com.galvenix.pathhistory;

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

public class JK_NewMainTab extends BaseTabActivity {

	public RadioButton driverTab;
	public RadioButton mapTab;
	public RadioButton myDriverTab;
	private LayoutInflater inflater;
	/**
	 * Indexed by tab position in updateTabIcons, so each array needs one entry per added tab. Both
	 * arrays hold the same three drawables, so the icon image does not change between selected and
	 * unselected.
	 */
	public int[] normalIcons = null;
	public int[] selectedIcons = null;
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this object, so a newer
	 * instance that has already replaced it is not wiped.
	 */
	public static JK_NewMainTab instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// requestWindowFeature must run before setContentView, because Android rejects it once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jk_new_main_tab);
		normalIcons = new int[] { R.drawable.jk_new_tab_sport,
				R.drawable.jk_new_tab_history, R.drawable.jk_new_tab_more };
		selectedIcons = new int[] { R.drawable.jk_new_tab_sport,
				R.drawable.jk_new_tab_history, R.drawable.jk_new_tab_more };
		// The buttons are bound first because the three listener lines below would fail on null
		// fields.
		bindTabButtons();
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		// tabHost and inflater must both be set before the first addTab call, which uses them.
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);
		addTab(R.drawable.icon, R.string.jk_main_title, JK_NewMainActivity.class);
		addTab(R.drawable.icon, R.string.jk_main_map, JK_PathHistoryActivity.class);
		addTab(R.drawable.icon, R.string.jk_main_car, JK_NewMoreActivity.class);
		// Tab 0 is selected before updateTabIcons so that the first icon takes the selected image.
		tabHost.setCurrentTab(0);
		updateTabIcons(tabHost);
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}

	/**
	 * As a field initializer this runs at construction, before onCreate, so the listener exists
	 * when onCreate attaches it.
	 */
	View.OnClickListener tabClickListener = new MainTabClickListener(this);

	/**
	 * Builds the bottom indicator from jk_main_tab_item and uses the label string as the tab's
	 * tag. A null class gives the tab a null content intent.
	 */
	private View addTab(int indicatorimage, int labelid, Class<?> c) {
		View tabIndicator = inflater.inflate(R.layout.jk_main_tab_item, null);
		tabIndicator.setBackgroundResource(R.drawable.jk_bg_bottom);
		((ImageView) (tabIndicator.findViewById(R.id.iv_tab_item_icon)))
				.setImageResource(indicatorimage);
		((TextView) (tabIndicator.findViewById(R.id.tv_tab_item_name)))
				.setText(labelid);
		((TextView) (tabIndicator.findViewById(R.id.tv_tab_item_name)))
				.setVisibility(View.VISIBLE);
		String label = getResources().getString(labelid);
		Intent newIntent = null;
		if (c != null) {
			newIntent = new Intent().setClass(this, c);
		}

		TabSpec spec = tabHost.newTabSpec(label).setIndicator(tabIndicator)
				.setContent(newIntent);
		tabHost.addTab(spec);
		return tabIndicator;
	}

	public void updateTabIcons(TabHost host) {

		// Assumes the widget has no more children than the icon arrays have entries. A fourth tab
		// would read index 3 and throw ArrayIndexOutOfBoundsException.
		int len = host.getTabWidget().getChildCount();
		for (int i = 0; i < len; i++) {
			View tab = host.getTabWidget().getChildAt(i);
			if (host.getCurrentTab() == i) {
				((ImageView) (tab.findViewById(R.id.iv_tab_item_icon)))
						.setImageResource(selectedIcons[i]);
			} else {
				((ImageView) (tab.findViewById(R.id.iv_tab_item_icon)))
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

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 绑定tab button
	 */
	public void bindTabButtons() {
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
	}

	/**
	 * For index 0, 1 or 2, checks that button and unchecks the other two. Any other index changes
	 * nothing.
	 */
	public void selectTab(int index) {
		switch (index) {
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
		}
	}
}
