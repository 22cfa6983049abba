/*
 * Hosts four tabs, each running its own activity, above a row of radio buttons that mirror the
 * selected tab. onCreate stores the running instance in a static field, binds the radio buttons
 * and click listener, then builds the tabs in order 0 to 3 and selects tab 0. Tab icons come from
 * two arrays indexed by tab position, which updateTabIcons applies after a change. selectTab keeps
 * the radio buttons in step with a given index, and index 2 also opens the login screen.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvenix.activity.BaseTabActivity;
import com.galvenix.shb.SHB_LoginActivity;

public class JZ_NewMainTab extends BaseTabActivity {
	
	/**
	 * Child activities reach the host through this field; it points at the most recently created
	 * instance.
	 */
	public static JZ_NewMainTab instance;

	public RadioButton driverTab;
	public RadioButton mapTab;
	public RadioButton myDriverTab;
	public RadioButton moreTab;
	private LayoutInflater inflater;
	/**
	 * Indexed by tab position; updateTabIcons reads one entry per tab child, so each array needs
	 * at least as many entries as tabs.
	 */
	public int[] normalIcons=null, selectedIcons=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_new_main_tab);
		normalIcons = new int[]{R.drawable.dj_ico04, R.drawable.dj_ico03, 
				R.drawable.dj_ico02, R.drawable.tab_more_normal};
		selectedIcons = new int[]{R.drawable.dj_ico04, R.drawable.dj_ico03, 
				R.drawable.dj_ico02, R.drawable.tab_more_normal};
		
		// Set before any tab content is created, so the child activities started by the tab host
		// already see it.
		instance = this;
		// The radio button fields are filled here and must be set before the listeners below are
		// attached.
		initTabButtons();
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);
		// tabHost must be assigned before createTabView, which adds every spec to it.
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);
		createTabView(R.drawable.icon, R.string.main_title, JZ_NewMainActivity.class);
		createTabView(R.drawable.icon, R.string.main_map, JZ_NewMapViewActivity.class);
		createTabView(R.drawable.icon, R.string.main_car, JZ_NewMyDjActivity.class);
		createTabView(R.drawable.icon, R.string.main_sms, JZ_NewMoreActivity.class);
		
		tabHost.setCurrentTab(0);
		updateTabIcons(tabHost);
		
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

	}
	
	/**
	 * Builds the indicator view and adds a tab whose tag is the text of the string resource. A
	 * null activity class gives a tab with a null content intent.
	 */
	private View createTabView(int id_drawable, int id_string, Class activity){
		View result =inflater.inflate(R.layout.main_tab_item, null);	
		result.setBackgroundResource(R.drawable.bg_bottom);
		((ImageView)result.findViewById(R.id.iv_tab_item_icon)).setImageResource(id_drawable);
		((TextView)result.findViewById(R.id.tv_tab_item_name)).setText(id_string);
		((TextView)result.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);
		
		String tabName = getResources().getString(id_string);
		Intent intent = null;
		if(activity != null) {
			intent = new Intent().setClass(this, activity);		
		}
		TabHost.TabSpec spec = tabHost.newTabSpec(tabName).setIndicator(result)
		.setContent(intent);
		tabHost.addTab(spec);
		return result;		
	}
	
	/**
	 * Shows each tab's selected icon if it is the current tab and its normal icon otherwise,
	 * matching tab children to array entries by index.
	 */
	public void updateTabIcons(TabHost tabHost){
		int count = tabHost.getTabWidget().getChildCount();
		View view = null;
		for (int i = 0; i < count; i++) {
			view = tabHost.getTabWidget().getChildAt(i);
			if (tabHost.getCurrentTab() == i) {			
				((ImageView)view.findViewById(R.id.iv_tab_item_icon)).setImageResource(selectedIcons[i]);
			} else {
				((ImageView)view.findViewById(R.id.iv_tab_item_icon)).setImageResource(normalIcons[i]);
			}
		}		
	}
	
	
	protected void onStart() {
		super.onStart();
	}
	protected void onStop() {
		super.onStop();
	}
	protected void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void initTabButtons() {
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
		moreTab = (RadioButton) findViewById(R.id.main_tab_more);
	}

	View.OnClickListener tabClickListener = new MainTabClickListener2(this) ;
	

	/**
	 * Leaves exactly one of the four radio buttons checked for indexes 0 to 3; any other index
	 * changes nothing.
	 */
	public void selectTab(int index) {
		switch (index) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			moreTab.setChecked(false);
			break;
		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			moreTab.setChecked(false);
			break;
		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			moreTab.setChecked(false);
			// Choosing tab 2 also starts the login activity with the action extra set to 1.
			Intent intent = new Intent(this, SHB_LoginActivity.class);
			intent.putExtra("com.activity.akip.action", 1);
			startActivity(intent);
			break;
		case 3:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			moreTab.setChecked(true);
			break;
		}
	}
}
