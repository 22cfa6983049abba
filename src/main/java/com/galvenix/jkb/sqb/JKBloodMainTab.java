/*
 * Hosts three tab pages in a TabHost and keeps the tab icons and a separate row of three radio
 * buttons in step with the selection. onCreate stores itself in the static instance, wires the
 * radio buttons to one shared click listener, adds one tab per activity through createTabView,
 * selects tab 0 and only then registers the change listener. updateTabIcons and checkTab are
 * public so listeners can call them when the selection moves; both work by tab position, so the
 * icon arrays need at least as many entries as there are tabs.
 */
package com.galvenix.jkb.sqb;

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
 * 主Tab页，包含两个标签页
 */
public class JKBloodMainTab  extends BaseTabActivity {
	/**
	 * Holds the most recently created instance and is read by screens, such as the info page, that
	 * are not hosted inside this tab parent.
	 */
	public static JKBloodMainTab instance = null;
	
	public RadioButton driverTab;
	public RadioButton mapTab;
	public RadioButton myDriverTab;
	
	private LayoutInflater inflater = null;
	public int[] normalIcons = null;
	public int[] selectedIcons = null;
	View.OnClickListener tabClickListener = new BloodMainTabClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jk_blood_main_tab);
		
		normalIcons = new int[] { R.drawable.jk_dj_ico04,  R.drawable.jk_dj_ico03,R.drawable.jk_dj_ico02};
		selectedIcons = new int[] { R.drawable.jk_dj_ico04,  R.drawable.jk_dj_ico03, R.drawable.jk_dj_ico02 };
		
		// The buttons must be looked up before listeners are attached, or the three fields are
		// still null.
		findTabButtons();
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		
		
		tabHost = this.getTabHost();
		
		// The inflater must exist before createTabView runs, since every tab indicator is inflated
		// from it.
		inflater = LayoutInflater.from(this);		
		//添加标签页：图标、标题文字、显示的页面
		this.createTabView(R.drawable.icon, R.string.jk_main_title, JK_BloodMainActivity.class);
		this.createTabView(R.drawable.icon, R.string.jk_main_car, JK_BloodMoreActivity.class);
		// Tab 2, the team ranking, which main_tab_map opens (MyTeamBlood is started by nothing else).
		this.createTabView(R.drawable.icon, R.string.jk_main_map, MyTeamBlood.class);
	
		tabHost.setCurrentTab(0);
		// Called directly because the change listener is only registered on the next step; this
		// gives tab 0 its selected icon.
		updateTabIcons(tabHost);
		
		//设置点击页面改变事件
		tabHost.setOnTabChangedListener(new TabChangeListener(this));		 
	}
	
	private View createTabView(int iconRes, int txtRes, Class cls) {	
		View tv = inflater.inflate(R.layout.jk_main_tab_item, null);
		tv.setBackgroundResource(R.drawable.jk_bg_bottom);		
		((ImageView) tv.findViewById(R.id.iv_tab_item_icon)).setImageResource(iconRes);
		((TextView) tv.findViewById(R.id.tv_tab_item_name)).setText(txtRes);
		((TextView) tv.findViewById(R.id.tv_tab_item_name)).setVisibility(View.VISIBLE);
		
		// The tag is the resolved title text, so the tab's identifier is the same string the user
		// sees.
		String tag = getResources().getString(txtRes);

		Intent intent = null;
		if (cls != null) { //判断构建的页面是否为空
		   intent = new Intent().setClass(this, cls);
		}
		
		
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(tv).setContent(intent);
		tabHost.addTab(tabSpec);
		return tv;
	}	

	public void updateTabIcons(TabHost tabHostTmp)
	{
		// With three tabs, i runs 0 to 2, taking selectedIcons[i] for the current tab and
		// normalIcons[i] for each other tab.
		int tabCount = tabHostTmp.getTabWidget().getChildCount();
		for (int i = 0; i < tabCount; i++)
		{
			
			View tv = tabHostTmp.getTabWidget().getChildAt(i);
			
			if (tabHostTmp.getCurrentTab() == i){//更换当前点击项图标
				((ImageView) tv.findViewById(R.id.iv_tab_item_icon)).setImageResource(selectedIcons[i]);
			}else{
				 //其余项为正常显示
				((ImageView) tv.findViewById(R.id.iv_tab_item_icon)).setImageResource(normalIcons[i]);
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
	public void findTabButtons(){
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
		
	}
	/**
	 * Position 1 checks myDriverTab and position 2 checks mapTab, so the button order differs from
	 * the field order; any other index leaves all three buttons unchanged.
	 */
	public void checkTab(int tabIndex){
		switch (tabIndex) {
	      case 0: 
	    	  driverTab.setChecked(true); 
	    	  mapTab.setChecked(false);
	    	  myDriverTab.setChecked(false);
	    	  break;
	      case 1: 
	    	  driverTab.setChecked(false); 
	    	  mapTab.setChecked(false);
	    	  myDriverTab.setChecked(true);
	    	  break;
	      case 2: 
	    	  driverTab.setChecked(false); 
	    	  mapTab.setChecked(true);
	    	  myDriverTab.setChecked(false);
	    	  break;
		}
	}
	
	
}
