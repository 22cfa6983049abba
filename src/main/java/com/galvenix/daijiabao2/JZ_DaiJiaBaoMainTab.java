/*
 * Hosts four child activities in a TabHost under a bottom strip of four RadioButtons, and keeps
 * that strip's icons, checked state and text colour in line with the current tab. onCreate looks
 * up the buttons, gives all of them one shared click listener, adds the tabs in a fixed order,
 * selects tab 0 and only then installs the tab-change listener. selectTab and updateTabIcons are
 * public so those listeners can call them with this activity. The static handleOptionsItem gives
 * any activity the same menu handling.
 */
package com.galvenix.daijiabao2;

import android.app.Activity;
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
import com.galvenix.util.CommonUtils;
import com.galvenix.util.ResultListener;

public class JZ_DaiJiaBaoMainTab extends BaseTabActivity {

	
	 /**
	  * Set in onCreate to the latest instance; nothing in this class resets it.
	  */
	 public static  JZ_DaiJiaBaoMainTab instance;
	private LayoutInflater inflater;

	/**
	 * Indexed by tab position, so the order must match the addTabItem calls; updateTabIcons reads
	 * index i for tab i, and a fifth tab without a fifth entry would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int[] unselectedIcons = null;
	public int[] selectedIcons = null;

	/**
	 * Static, so every instance shares them; nothing in this class assigns them after
	 * initialization.
	 */
	public static int selectedColor = -1;
	public static int unselectedColor = -1;

	public RadioButton driverTab;
	public RadioButton mapTab;
	public RadioButton myDriverTab;
	public RadioButton moreTab;

	boolean tabInitialized;

	/**
	 * A single listener object serves all four buttons and receives this activity.
	 */
	View.OnClickListener tabClickListener = new MainTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.jz_main_tab);
		
		unselectedIcons = new int[] { R.drawable.jz_dj_ico04, R.drawable.jz_dj_ico03, R.drawable.jz_dj_ico02, R.drawable.jz_dj_ico01 };
		selectedIcons = new int[] { R.drawable.jz_dj_ico04, R.drawable.jz_dj_ico03, R.drawable.jz_dj_ico02, R.drawable.jz_dj_ico01 };
		
		instance = this;
		
		// Must run before the setOnClickListener calls below, which would otherwise hit null
		// button fields.
		initTabViews();
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);
		// Tab 0 is selected below, so its label starts in the selected colour, but only when
		// isJiazhen is false.
		if(!CommonUtils.isJiazhen(this)){
			driverTab.setTextColor(selectedColor);
		}
		
		// inflater must be set before addTabItem runs, because addTabItem inflates each indicator
		// with it.
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);
		
		// This order fixes tab indexes 0 to 3, which selectTab's cases and both icon arrays rely
		// on.
		addTabItem(R.drawable.jz_icon, R.string.main_title, JZ_MainActivity1.class);
		addTabItem(R.drawable.jz_icon, R.string.main_map, JZ_SearchActivity.class);
		addTabItem(R.drawable.jz_icon, R.string.main_car, JZ_HistoryActivity.class);
		addTabItem(R.drawable.jz_icon, R.string.main_more, JZ_MoreActivity.class);

		tabHost.setCurrentTab(0);
		// Runs after setCurrentTab(0), so tab 0 gets selectedIcons[0] and the rest get unselected
		// icons.
		updateTabIcons(tabHost);

		if (!tabInitialized) {
			tabInitialized = true;
		}

		// Installed last, so the initial setCurrentTab(0) does not reach this listener.
		tabHost.setOnTabChangedListener(new DaiJiaBaoTabChangeListener(this));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The child shown in the current tab gets the result first if it implements
	    // ResultListener; the base class then handles it as well.
	    Activity activity = getLocalActivityManager().getCurrentActivity();
	    if (activity instanceof ResultListener) {
	        ((ResultListener) activity)
	                .onResult(requestCode, resultCode, data);
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}

	private View addTabItem(int drawable, int label, Class<?> activity) {
		// Inflated without a parent because the TabHost attaches it as the tab indicator.
		View iv = inflater.inflate(R.layout.jz_main_tab_item, null);
		iv.setBackgroundResource(R.drawable.jz_bg_bottom);
		((ImageView) iv.findViewById(R.id.iv_tab_item_icon)).setImageResource(drawable);
		((TextView) iv.findViewById(R.id.tv_tab_item_name)).setText(label);
		((TextView) iv.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);

		// The tab's tag is the label text resolved in the current locale.
		String tabName = getResources().getString(label);

		Intent i = null;
		if (activity != null) {
			i = new Intent().setClass(this, activity);
		}

		TabHost.TabSpec tab = tabHost.newTabSpec(tabName).setIndicator(iv).setContent(i);
		tabHost.addTab(tab);

		return iv;
	}

	/**
	 * 
	 * 刷新主界面底部Tab的显示
	 * 
	 */
	public void updateTabIcons(TabHost host) {
		// Walks every indicator; with current tab 2, indexes 0, 1 and 3 get unselectedIcons and
		// index 2 gets selectedIcons[2].
		int tabCount = host.getTabWidget().getChildCount();
		for (int i = 0; i < tabCount; i++) {
			View view = host.getTabWidget().getChildAt(i);
			if (host.getCurrentTab() == i) {
				((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(selectedIcons[i]);
			} else {
				((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(unselectedIcons[i]);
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

	public void initTabViews() {
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
		moreTab = (RadioButton) findViewById(R.id.main_tab_more);
	}

	/**
	 * Clears all four buttons first, so an index outside 0 to 3 leaves every button unchecked and
	 * in unselectedColor.
	 */
	public void selectTab(int index) {
		mapTab.setChecked(false);
		myDriverTab.setChecked(false);
		moreTab.setChecked(false);
		driverTab.setChecked(false);

		mapTab.setTextColor(unselectedColor);
		myDriverTab.setTextColor(unselectedColor);
		moreTab.setTextColor(unselectedColor);
		driverTab.setTextColor(unselectedColor);

		switch (index) {
		case 0:
			driverTab.setChecked(true);
			// When isJiazhen is true, the checked button keeps unselectedColor from the reset
			// above.
			if(!CommonUtils.isJiazhen(this)){
				driverTab.setTextColor(selectedColor);
			}
			
			break;
		case 1:
			mapTab.setChecked(true);
			if(!CommonUtils.isJiazhen(this)){
				mapTab.setTextColor(selectedColor);
			}
			break;
		case 2:
			myDriverTab.setChecked(true);
			if(!CommonUtils.isJiazhen(this)){
				myDriverTab.setTextColor(selectedColor);
			}
			
			break;
		case 3:
			moreTab.setChecked(true);
			if(!CommonUtils.isJiazhen(this)){
				moreTab.setTextColor(selectedColor);
			}
			
			break;
		}
	}

	/**
	 * Returns true for quit and portal; infos starts JZ_InfosActivity and returns false, as does
	 * any other id.
	 */
	public static boolean handleOptionsItem(int id, Activity activity) {
		boolean flag = false;
		if (id == R.id.quit) {
			CommonUtils.exitApp(activity);
			flag = true;
		} else if(id == R.id.portal){
			// Opens JZ_Update and then finishes the calling activity.
			Intent downLoad = new Intent(activity,JZ_Update.class);
			activity.startActivity(downLoad);
			activity.finish();
			flag = true;
		}else if(id == R.id.infos){
			activity.startActivity(new Intent(activity,JZ_InfosActivity.class));
		}

		return flag;
	}
}
