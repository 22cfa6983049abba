/*
 * Shows an about page inside a JKBMainTab, filling nine text views from string resources and the
 * revision value held in CommonUtils.jkRevision. The left title button closes the page through
 * NewInfosCloseListener, and the right button is hidden. The options menu from R.menu.menu2 offers
 * quit, portal and infos actions.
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
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class JK_NewInfosActivity extends BaseUpdateActivity {
	
	JKBMainTab act;

	private TextView title;
	private Button butt_left, butt_right;
	private Menu menu;
	
	private RadioButton driverTab, mapTab, mydriverTab;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jk_new_infos);

		// The cast throws ClassCastException if the parent is another activity type.
		act = (JKBMainTab) this.getParent();
		app = (EdjApp) this.getApplication();
		
		title = (TextView) findViewById(R.id.title);
		title.setText("关于软件");

		butt_left = (Button) findViewById(R.id.butt_left);
		butt_left.setVisibility(View.VISIBLE);
		butt_left.setOnClickListener(new NewInfosCloseListener(this));
		
		butt_right = (Button) findViewById(R.id.butt_right);
		butt_right.setVisibility(View.GONE);
		butt_right.setOnClickListener(new NewInfosNoOpListener(this));
		
		TextView tvintro = (TextView) findViewById(R.id.textView1);
		TextView tvwhatjk = (TextView) findViewById(R.id.textView2);
		TextView tvturv = (TextView) findViewById(R.id.textView3);
		TextView tvturvno = (TextView) findViewById(R.id.textView4);
		TextView tvuploader = (TextView) findViewById(R.id.textView5);
		TextView tvprovider = (TextView) findViewById(R.id.textView6);
		TextView tvlabel5 = (TextView) findViewById(R.id.textView7);
		TextView tvcontact = (TextView) findViewById(R.id.textView8);
		TextView tvwelcome = (TextView) findViewById(R.id.textView9);
		
		this.driverTab = (RadioButton)findViewById(R.id.main_tab_driver);
		this.mapTab = (RadioButton)findViewById(R.id.main_tab_map);
		this.mydriverTab = (RadioButton)findViewById(R.id.main_tab_mydriver);
		
		tvintro.setText(R.string.introduce);
		tvwhatjk.setText(R.string.whatjk);
		tvturv.setText(R.string.showrevision);
		// This is the only text here not taken from a string resource.
		tvturvno.setText(CommonUtils.jkRevision);
		tvuploader.setText(R.string.showcompany);
		tvprovider.setText(R.string.company);
		tvlabel5.setText(R.string.showcontact);
		tvcontact.setText(R.string.jk_contact);
		tvwelcome.setText(R.string.welcome);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}

	/**
	 * Quit exits through CommonUtils.exitApp, and portal opens the login screen and finishes this
	 * one. Every other item returns false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if(item.getItemId() == R.id.quit)
			CommonUtils.exitApp(this);
		else if(item.getItemId() == R.id.portal){
			Intent intent = new Intent(JK_NewInfosActivity.this, JK_LoginActivity.class);
			// Asks the login screen to log in automatically; the portal item in JK_MoreActivity
			// sends no such extra.
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			finish();
		}else{
			if(item.getItemId() == R.id.infos)
				startActivity(new Intent(JK_NewInfosActivity.this, JK_NewInfosActivity.class));
			return false;
		}
		return true;
		
	}

	
}
