/*
 * Shows an about page of nine text lines, taken from string resources plus the revision in
 * CommonUtils.jkRevision, with a close button handled by InfosCloseListener. It carries its own
 * copy of the three tab radio buttons, wired to InfosTabClickListener, and resolves mainTab so
 * those clicks can reach the tab activity. The options menu from menu2 offers quitting, going back
 * to the login screen and reopening this page.
 */
package com.galvenix.jkb.sqb;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * 应用信息页面
 */	
public class JK_BloodInfosActivity  extends BaseUpdateActivity {
	
	JKBloodMainTab mainTab;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_infos);  //设置布局文件
		// When this screen is not hosted inside a tab parent (it is started from the options
		// menu), the static instance is used instead.
		mainTab =(JKBloodMainTab) getParent();
		if (mainTab == null) {
			mainTab = JKBloodMainTab.instance;
		}
		application = (EdjApp)getApplication();
		
		TextView tv1 = (TextView)findViewById(R.id.textView1);
		TextView tv2 = (TextView)findViewById(R.id.textView2);
		TextView tv3 = (TextView)findViewById(R.id.textView3);
		TextView tv4 = (TextView)findViewById(R.id.textView4);
		TextView tv5 = (TextView)findViewById(R.id.textView5);
		TextView tv6 = (TextView)findViewById(R.id.textView6);
		TextView tv7 = (TextView)findViewById(R.id.textView7);
		TextView tv8 = (TextView)findViewById(R.id.textView8);
		TextView tv9 = (TextView)findViewById(R.id.textView9);
		
		// These come from this page's own layout, not the tab activity's, so jk_infos must contain
		// all three ids or setOnClickListener fails on null.
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		
		tv1.setText(R.string.introduce);//应用简介
		tv2.setText(R.string.whatjk);//应用是什么
		tv3.setText(R.string.showrevision);//版本
		tv4.setText(CommonUtils.jkRevision);//版本号
		tv5.setText(R.string.showcompany);//公司
		tv6.setText(R.string.company);
		tv7.setText(R.string.showcontact);//联系方式
		tv8.setText(R.string.jk_contact);
		tv9.setText(R.string.welcome);
		
		//提交按钮
		submitButton = (Button) findViewById(R.id.butt_tj);
		submitButton.setOnClickListener(new InfosCloseListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}
	RadioButton driverTab,  mapTab,myDriverTab;
	/**
	 * Field initializers run at construction wherever they appear in the class, so this listener
	 * already exists when onCreate attaches it.
	 */
	View.OnClickListener tabClickListener = new InfosTabClickListener(this);

	EdjApp application;
	private Menu menu;
	private Button submitButton;
	//菜单项点击事件
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			return true;
		}else if (item.getItemId() == R.id.portal) {
			// The login screen is started with isAutoLogin set and this page is finished, so it
			// does not stay on the back stack.
			Intent it = new Intent(this, JK_BloodLoginActivity.class);
			it.putExtra("isAutoLogin", true);
			startActivity(it);
			finish();
			return true;
		}
		else if (item.getItemId() == R.id.infos) {
			// Starts a new copy of this page; this branch then falls through and returns false, as
			// for an unknown item.
			startActivity(new Intent(this, JK_BloodInfosActivity.class));
		}

		return false;
	}

	
}
