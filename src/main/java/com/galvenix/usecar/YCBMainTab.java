/*
 * Builds the main screen: a tab host whose four tabs each launch their own activity, plus four
 * radio buttons from the layout that track the tabs. onCreate binds the buttons, adds tabs 0 to 3
 * in order, selects tab 0 and only then installs the tab-change listener. Tab position is the
 * shared index into both icon arrays and into checkTab. The static instance field lets other code
 * reach the most recently created screen.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvenix.activity.BaseTabActivity;
import com.galvenix.daijiabao2.R;

public class YCBMainTab extends BaseTabActivity {

	private LayoutInflater inflater;

	public RadioButton homeTab;

	public RadioButton orderTab;

	public RadioButton userTab;

	public RadioButton moreTab;

	/**
	 * Set to this in each onCreate and not cleared in onDestroy, so it points at the latest
	 * instance.
	 */
	public static YCBMainTab instance;

		/**
		 * Indexed by tab position; updateTabIcons reads entry i for each tab, so both arrays need
		 * at least as many entries as there are tabs.
		 */
		public int[] unselectedIcons = null;// icons of the tabs that are not selected

		public int[] selectedIcons = null;// icon of the selected tab

	View.OnClickListener tabClickListener = new TabClickListener(YCBMainTab.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;

		// Must come before setContentView, because the window rejects feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ycb_main_tab);
		
		unselectedIcons = new int[] { R.drawable.tab_location_background, R.drawable.tab_route_background,  R.drawable.tab_more_background, R.drawable.tab_more_background };
		selectedIcons = new int[] { R.drawable.tab_location_background, R.drawable.tab_route_background, R.drawable.tab_more_background, R.drawable.tab_more_background};

		// Must run after setContentView, since it looks the buttons up in that layout, and before
		// the listener calls below, which would otherwise hit null fields.
		bindTabButtons();

		homeTab.setOnClickListener(tabClickListener);
		orderTab.setOnClickListener(tabClickListener);
		userTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);

		tabHost = getTabHost();

		tabHost.setup();

		// createTabItem inflates with this, so it has to be set before the first tab is added.
		inflater = LayoutInflater.from(this);

		createTabItem(R.drawable.icon, R.string.main_title,YCB_MainActivity.class);
		// The title is also the tab's tag, so tabs 1 and 2 need titles of their own.
		createTabItem(R.drawable.icon, R.string.ycb_order_page,YCB_MyOrderActivity.class);
		createTabItem(R.drawable.icon, R.string.ycb_user_page,YCB_MyAccount.class);
		createTabItem(R.drawable.icon, R.string.main_car,YCB_MoreActivity.class);

		tabHost.setCurrentTab(0);
		
		// Sets the icons for tab 0 once; later changes go through TabChangeListener.
		updateTabIcons(tabHost);

		// Registered last, so selecting tab 0 above does not go through this listener.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

	}

	/**
	 * Inflates a tab indicator and adds a tab that opens the given activity.
	 */
	private View createTabItem(int icon, int title,Class target) {
		View view = inflater.inflate(R.layout.dw_main_tab_item, null);
		view.setBackgroundResource(R.drawable.bg_bottom);
		((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(icon);
		((TextView) view.findViewById(R.id.tv_tab_item_name)).setText(title);
		((TextView) view.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);
		String tip = getResources().getString(title);
		Intent intent =	null;
		if(target != null){
			 intent = new Intent().setClass(YCBMainTab.this, target);
			 
		}
		TabHost.TabSpec spec = tabHost.newTabSpec(tip).setIndicator(view).setContent(intent);
		tabHost.addTab(spec);
		
		return view;
	}

	/**
	 * Shows the selected icon on the current tab and the unselected icon on the others.
	 */
	public void updateTabIcons(TabHost tabHost) {
		// Walks the indicator views in tab order; for example, with tab 2 current, child 2 gets
		// selectedIcons[2] and children 0, 1 and 3 get their unselectedIcons entries.
		int tabNums = tabHost.getTabWidget().getChildCount();
		for (int i = 0; i < tabNums; i++) {
			View v = tabHost.getTabWidget().getChildAt(i);

			if (tabHost.getCurrentTab() == i) {
				((ImageView) v.findViewById(R.id.iv_tab_item_icon))
						.setImageResource(selectedIcons[i]);
			} else {
				((ImageView) v.findViewById(R.id.iv_tab_item_icon))
						.setImageResource(unselectedIcons[i]);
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
		super.onDestroy();
	}

	public void bindTabButtons() {

		homeTab = (RadioButton) findViewById(R.id.ycb_home_page);
		orderTab = (RadioButton) findViewById(R.id.ycb_order_page);
		userTab = (RadioButton) findViewById(R.id.ycb_user_page);
		moreTab = (RadioButton) findViewById(R.id.ycb_more_page);

	}

	/**
	 * Checks only the button whose position matches id and unchecks the other three, e.g.
	 * checkTab(2) checks userTab alone; an id outside 0 to 3 changes nothing.
	 */
	public void checkTab(int id) {

		switch (id) {
		
		case 0:
			homeTab.setChecked(true);
			orderTab.setChecked(false);
			userTab.setChecked(false);
			moreTab.setChecked(false);
			break;
		case 1:
			homeTab.setChecked(false);
			orderTab.setChecked(true);
			userTab.setChecked(false);
			moreTab.setChecked(false);
			break;
		case 2:
			homeTab.setChecked(false);
			orderTab.setChecked(false);
			userTab.setChecked(true);
			moreTab.setChecked(false);
			break;
		case 3:
			homeTab.setChecked(false);
			orderTab.setChecked(false);
			userTab.setChecked(false);
			moreTab.setChecked(true);
			break;
		}

	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

}
