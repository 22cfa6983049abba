/*
 * Shows the "about us" page. It finds the hosting JKBMainTab, sets the title, wires both header
 * buttons, fills nine text views, and attaches the three tab radio buttons to an
 * InfosTabClickListener. The options menu inflated from menu2 offers three actions: quit the app,
 * go to the login page with auto-login, or open another copy of this page.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

/**
 * @function 关于我们页面
 */
public class JK_InfosActivity extends BaseUpdateActivity {
	JKBMainTab mainTab;
	private TextView titleView;
	private Button leftButton, rightButton;
	private Menu menu;
	RadioButton driverTab, mapTab, mydriverTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_infos);

		// getParent() is the tab host when this page runs inside JKBMainTab's TabHost. When the
		// page is started on its own, as the infos menu item does, the parent is null and the
		// static instance is used, which is itself null if no JKBMainTab was ever created.
		mainTab = (JKBMainTab) this.getParent();
		if (mainTab == null) {
			mainTab = JKBMainTab.instance;
		}

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("关于我们");

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new InfosShareClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new InfosUnregisterClickListener(this));
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		TextView tv2 = (TextView) findViewById(R.id.textView2);
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		TextView tv4 = (TextView) findViewById(R.id.textView4);
		TextView tv5 = (TextView) findViewById(R.id.textView5);
		TextView tv6 = (TextView) findViewById(R.id.textView6);
		TextView tv7 = (TextView) findViewById(R.id.textView7);
		TextView tv8 = (TextView) findViewById(R.id.textView8);
		TextView tv9 = (TextView) findViewById(R.id.textView9);
		// jk_infos must contain these ids, or the setOnClickListener calls below throw
		// NullPointerException.
		this.driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		this.mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		this.mydriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);

		// tabClickListener is a field initialiser, so it is already set when onCreate runs.
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		mydriverTab.setOnClickListener(tabClickListener);

		tv1.setText(R.string.introduce);
		tv2.setText(R.string.whatjk);
		tv3.setText(R.string.showrevision);
		// Set from a String field, not from a resource id like the other eight.
		tv4.setText(CommonUtils.jkRevision);
		tv5.setText(R.string.showcompany);
		tv6.setText(R.string.company);
		tv7.setText(R.string.showcontact);
		tv8.setText(R.string.jk_contact);
		tv9.setText(R.string.welcome);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Quit is handed to CommonUtils.exitApp and consumed. Portal opens login with isAutoLogin
		// true and finishes this page.
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(JK_InfosActivity.this);
			return true;
		} else if (item.getItemId() == R.id.portal) {
			Intent intent2 = new Intent(this, JK_LoginActivity.class);
			intent2.putExtra("isAutoLogin", true);
			startActivity(intent2);
			finish();
			return true;
		} else if (item.getItemId() == R.id.infos) {
			// Opens another instance of this page without finishing the current one, then falls
			// through to return false.
			Intent intent2 = new Intent(this, JK_InfosActivity.class);
			startActivity(intent2);
		}
		// Returning false lets the framework continue normal handling for infos and for unknown
		// items.
		return false;

	}

	/**
	 * @function TAB切换监听器
	 */
	View.OnClickListener tabClickListener = new InfosTabClickListener(this);
}
