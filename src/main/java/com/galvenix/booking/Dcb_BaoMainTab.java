/*
 * Builds the four-tab home screen: a TabHost whose tabs each host an activity, plus a row of
 * RadioButtons that act as the visible tab bar. onCreate wires the radio buttons to one shared
 * click listener. It then adds tabs in a fixed order (main, map, car, more), so tab index 0 to 3
 * means the same thing to createTabItem, checkTab and the icon arrays. updateTabIcons repaints
 * every indicator icon from the current tab index. The static instance gives other screens a way
 * to reach the live tab activity.
 */
package com.galvenix.booking;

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
import com.galvenix.daijiabao2.R;

public class Dcb_BaoMainTab extends BaseTabActivity
{
	/**
	 * Created in onCreate before any createTabItem call, which inflates indicators through it.
	 */
	private LayoutInflater inflater;
	/**
	 * Indexed by tab position in updateTabIcons, so each array needs at least as many entries as
	 * the TabWidget has children (four here).
	 */
	public int[] normalIcons = null;
	public int[] selectedIcons = null;
	/**
	 * Set in onCreate; Dcb_DriverInfoActivity falls back to this when getParent() returns null.
	 */
	public static Dcb_BaoMainTab instance;

	/**
	 * A single listener instance, built around this activity, is shared by all four radio buttons.
	 */
	View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.main_tab);

		// Entry i belongs to the tab added i-th below: 0 main, 1 map, 2 car, 3 more.
		normalIcons = new int[] { R.drawable.dj_ico04, R.drawable.dj_ico03, R.drawable.dj_ico02, R.drawable.tab_more_normal };
		selectedIcons = new int[] { R.drawable.dj_ico04, R.drawable.dj_ico03, R.drawable.dj_ico02, R.drawable.tab_more_normal };
		instance = this;
		// Must run before the setText and setOnClickListener calls below, which would otherwise
		// hit null fields.
		findTabButtons();
		driverButton.setText(this.getResources().getString(R.string.dcb_main_title));
		mapButton.setText(this.getResources().getString(R.string.dcb_main_map));
		carButton.setText(this.getResources().getString(R.string.dcb_main_car));
		driverButton.setOnClickListener(tabClickListener);
		mapButton.setOnClickListener(tabClickListener);
		carButton.setOnClickListener(tabClickListener);
		moreButton.setOnClickListener(tabClickListener);
		// tabHost has to be assigned before createTabItem, which adds every spec to it.
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);

		// The call order fixes the tab indices that checkTab and the icon arrays rely on.
		createTabItem(R.drawable.icon, R.string.main_title, Dcb_MainActivity.class);

		createTabItem(R.drawable.icon, R.string.main_map, Dcb_MapViewActivity.class);
		createTabItem(R.drawable.icon, R.string.main_car, Dcb_MyDjActivity.class);
		createTabItem(R.drawable.icon, R.string.main_sms, Dcb_MoreActivity.class);

		// updateTabIcons runs after this so tab 0 gets its selected icon before the user changes
		// anything.
		tabHost.setCurrentTab(0);// 初始化为第一个tab页面

		updateTabIcons(tabHost);

		// Registered last, so the setCurrentTab(0) above does not reach this listener.
		tabHost.setOnTabChangedListener(new BaoMainTabChangeListener(this));
	}

	/**
	 * 创建tabItem
	 * 
	 * @param iconId
	 * @param label
	 * @param activity
	 * @return
	 */
	private View createTabItem(int iconId, int label, Class activity)
	{
		// The indicator is inflated with no parent, then given its background, icon and label.
		View view = inflater.inflate(R.layout.main_tab_item, null);
		view.setBackgroundResource(R.drawable.bg_bottom);
		((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(iconId);
		((TextView) view.findViewById(R.id.tv_tab_item_name)).setText(label);
		((TextView) view.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);

		// The resolved label text also serves as the tab's tag in newTabSpec.
		String title = getResources().getString(label);
		Intent intent = null;
		// An Intent is built only when a target class is passed.
		if (activity != null)
		{
			intent = new Intent().setClass(this, activity);
		}

		TabHost.TabSpec spec = tabHost.newTabSpec(title).setIndicator(view).setContent(intent);

		tabHost.addTab(spec);

		return view;
	}

	/**
	 * 根据当前选中的tab更新图标
	 * 
	 * @param hostTab
	 */
	public void updateTabIcons(TabHost hostTab)
	{
		// Child i is compared with the current tab index. For example, with tab 2 current, child 2
		// gets selectedIcons[2] and children 0, 1 and 3 get their normalIcons entries.
		int count = hostTab.getTabWidget().getChildCount();
		for (int i = 0; i < count; i++)
		{
			View view = hostTab.getTabWidget().getChildAt(i);
			if (hostTab.getCurrentTab() == i)
			{
				// 更改选中tab的背景图片
				((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(selectedIcons[i]);
			}
			else
			{
				// 更改未选中tab的背景图片
				((ImageView) view.findViewById(R.id.iv_tab_item_icon)).setImageResource(normalIcons[i]);
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();

	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}

	/**
	 * These stay null until findTabButtons runs.
	 */
	public RadioButton driverButton;
	public RadioButton mapButton;
	public RadioButton carButton;
	public RadioButton moreButton;

	public void findTabButtons()
	{
		driverButton = (RadioButton) findViewById(R.id.main_tab_driver);
		mapButton = (RadioButton) findViewById(R.id.main_tab_map);
		carButton = (RadioButton) findViewById(R.id.main_tab_mydriver);
		moreButton = (RadioButton) findViewById(R.id.main_tab_more);
	}

	/**
	 * For 0 to 3, exactly one button ends up checked. Any other value, such as -1 or 4, falls to
	 * default and leaves every button unchanged.
	 */
	public void checkTab(int tabIndex)
	{
		switch (tabIndex)
		{
		case 0:
			driverButton.setChecked(true);
			mapButton.setChecked(false);
			carButton.setChecked(false);
			moreButton.setChecked(false);

			break;
		case 1:
			driverButton.setChecked(false);
			mapButton.setChecked(true);
			carButton.setChecked(false);
			moreButton.setChecked(false);
			break;
		case 2:
			driverButton.setChecked(false);
			mapButton.setChecked(false);
			carButton.setChecked(true);
			moreButton.setChecked(false);
			break;
		case 3:
			driverButton.setChecked(false);
			mapButton.setChecked(false);
			carButton.setChecked(false);
			moreButton.setChecked(true);
			break;

		default:
			break;
		}
	}
}
