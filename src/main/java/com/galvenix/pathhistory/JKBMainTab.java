/*
 * Hosts the app's three bottom tabs in a TabHost, one each for JK_MainActivity, MyTeam and
 * JK_MoreActivity, using an indicator view inflated by addTab. It also wires three radio buttons
 * from the layout to a shared click listener, and stores itself in a static field so that child
 * activities can reach it. onCreate's order matters: initTabViews runs before the listeners are
 * set, and tabHost and inflater are assigned before addTab reads them. After the first tab is
 * selected, updateTabIcons paints each indicator's icon by its index.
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
import android.widget.TextView;

import com.galvenix.activity.BaseTabActivity;
import com.galvenix.daijiabao2.R;

/**
 * @function TAB菜单主切换
 */
public class JKBMainTab extends BaseTabActivity {

	private LayoutInflater inflater;
	public RadioButton driverTab, mapTab, mydriverTab;
	/**
	 * Set to the most recently created tab activity; JK_InfosActivity falls back to it when
	 * getParent() returns null.
	 */
	public static JKBMainTab instance = null;

	// 按钮未选中时图标
	public int[] normalIcons = null;
	// 按钮选中时图标
	public int[] selectedIcons = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JKBMainTab.instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		setContentView(R.layout.jk_main_tab);

		// Indexed by tab position in updateTabIcons, so each array needs at least one entry per
		// tab. Both arrays list the same drawables, so selecting a tab does not change its icon.
		normalIcons = new int[] { R.drawable.jk_dj_ico04, R.drawable.jk_dj_ico03, R.drawable.jk_dj_ico02 };

		selectedIcons = new int[] { R.drawable.jk_dj_ico04, R.drawable.jk_dj_ico03, R.drawable.jk_dj_ico02 };

		// The radio button fields stay null until this lookup runs, so it must come before the
		// setOnClickListener calls below.
		initTabViews();
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		mydriverTab.setOnClickListener(tabClickListener);

		// addTab reads both tabHost and inflater, so they must be assigned before the first addTab
		// call.
		tabHost = getTabHost();
		inflater = LayoutInflater.from(this);

		addTab(R.drawable.icon, R.string.jk_main_title, JK_MainActivity.class);

		addTab(R.drawable.icon, R.string.jk_main_map, MyTeam.class);

		addTab(R.drawable.icon, R.string.jk_main_car, JK_MoreActivity.class);

		tabHost.setCurrentTab(0);

		// Runs after setCurrentTab(0), so tab 0 gets selectedIcons[0] and tabs 1 and 2 get their
		// normalIcons.
		updateTabIcons(tabHost);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	/**
	 * 增加一个Tab菜单项
	 */
	private View addTab(int drawableId, int labelId, Class c) {
		// 为每一个Tab按钮设置图标、文字和内容
		View tabItem = inflater.inflate(R.layout.jk_main_tab_item, null);
		// Each call inflates a fresh indicator view, so no view is shared between tabs.
		tabItem.setBackgroundResource(R.drawable.jk_bg_bottom);
		// 设置图标
		ImageView image = (ImageView) tabItem.findViewById(R.id.iv_tab_item_icon);
		image.setImageResource(drawableId);
		// 设置文字
		((TextView) tabItem.findViewById(R.id.tv_tab_item_name)).setText(labelId);
		((TextView) tabItem.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);
		// The resolved label text becomes the TabSpec tag.
		String label = getResources().getString(labelId);

		// 设置内容
		Intent intent = null;
		// A null class leaves the intent null.
		if (c != null) {
			intent = new Intent().setClass(this, c);
		}

		TabHost.TabSpec tabSpec = tabHost.newTabSpec(label).setIndicator(tabItem).setContent(intent);
		tabHost.addTab(tabSpec);

		return tabItem;
	}

	/**
	 * Walks the indicator views in the TabWidget by index. For example, with current tab 1, child
	 * 1 gets selectedIcons[1] and children 0 and 2 get normalIcons[0] and normalIcons[2]. More
	 * children than array entries would throw ArrayIndexOutOfBoundsException.
	 */
	public void updateTabIcons(TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View tabItem = tabHost.getTabWidget().getChildAt(i);
			if (tabHost.getCurrentTab() == i) {// 选中
				ImageView image = (ImageView) tabItem.findViewById(R.id.iv_tab_item_icon);
				image.setImageResource(selectedIcons[i]);
			} else {// 非选择
				ImageView image = (ImageView) tabItem.findViewById(R.id.iv_tab_item_icon);
				image.setImageResource(normalIcons[i]);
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

	/**
	 * findViewById returns null if jk_main_tab lacks any of these ids.
	 */
	public void initTabViews() {
		this.driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		this.mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		this.mydriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
	}

	/**
	 * @function 选中指定按钮，其余按钮取消选中
	 * @param selectedTab
	 */
	public void selectTab(int selectedTab) {
		// Values 0 to 2 check exactly one button and uncheck the other two. Any other value leaves
		// all three unchanged.
		switch (selectedTab) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			mydriverTab.setChecked(false);
			break;
		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			mydriverTab.setChecked(false);
			break;
		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			mydriverTab.setChecked(true);
			break;
		default:
			break;
		}
	}

	/**
	 * @function TAB切换监听器
	 */
	View.OnClickListener tabClickListener = new LegacyMainTabClickListener(this);

}
