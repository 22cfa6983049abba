/*
 * Shows driving charges for the city passed in the intent extra city. loadPriceInfo either reuses
 * the charges cached in app.userInfo, posting them to PriceInfoHandler as a what 10 message, or
 * submits a PriceInfoLoader to the shared thread pool to fetch them. The options menu offers
 * quitting, the portal screen and the info screen.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.DrivingCharges;
import com.galvenix.util.CommonUtils;

/**
 * 定价信息
 */
public class DJ_PriceInfoActivity extends BaseActivity {
	DaiJiaBaoMainTab mainTab;
	TextView distanceText;
	TextView time1;
	TextView time2;
	TextView time3;
	TextView time4;
	TextView price1;
	TextView price2;
	TextView price3;
	TextView price4;
	TextView price5;
	TextView price6;
	TextView type1;
	TextView type2; 
	private View linearLayout;
	TextView msg;
	private Menu menu;
	Handler handler=new PriceInfoHandler(this);
	private Button submitButton;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_info);
		app=(EdjApp)getApplication();	
		linearLayout=findViewById(R.id.linearLayout11);
		distanceText=((TextView)findViewById(R.id.distanceinfo));
		mainTab=(DaiJiaBaoMainTab)getParent();
		time1=((TextView)findViewById(R.id.time1));
		time2=((TextView)findViewById(R.id.time2));
		time3=((TextView)findViewById(R.id.time3));
		time4=((TextView)findViewById(R.id.time4));
		price1=((TextView)findViewById(R.id.price1));
		price2=((TextView)findViewById(R.id.price2));
		price3=((TextView)findViewById(R.id.price3));
		price4=((TextView)findViewById(R.id.price4));
		price5=((TextView)findViewById(R.id.price5));
		price6=((TextView)findViewById(R.id.price6));
		type1=((TextView)findViewById(R.id.type1));
		type2=((TextView)findViewById(R.id.type2));
		msg=((TextView)findViewById(R.id.msg));
		app.applyTitleTheme(this);
		submitButton=(Button)findViewById(R.id.butt_tj);
		submitButton.setOnClickListener(new PriceInfoBackListener(this));
		loadPriceInfo();
	}
	// The city whose charges app.userInfo holds (set by PriceInfoLoader).
	static String loadedCity;

	public void loadPriceInfo(){
		String city =getIntent().getStringExtra("city");
		
		// String.valueOf turns a missing extra into the text "null", so the comparison never
		// receives null. On first opening for a city, with nothing cached, a loader is submitted;
		// a later opening for the same city, once loadedCity matches, takes the else branch.
		if(app.userInfo==null || !String.valueOf(city).equals(loadedCity)){
			
			CommonUtils.threadPool.submit(new PriceInfoLoader(this, city));

		} else {
			DrivingCharges userInfo=app.userInfo;
			Message msg =new Message();
			// sendMessage only queues the message; the handler fills the views after onCreate has
			// returned.
			msg.what = 10;
			msg.obj = userInfo;
			handler.sendMessage(msg);
		}
	}
	
	@Override  
	public boolean onCreateOptionsMenu(Menu menu) {   
		// The menu is kept, and returning true allows it to be shown.
		this.menu=menu; 
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;   
	} 
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {  
		boolean ret2=true;
		Log.i("KXJT","test!!!"+item.getItemId());
        // Quit and portal return true. The info entry starts DJ_InfosActivity but still returns
        // false, as any other item does, which leaves it to default handling.
        if(item.getItemId()==R.id.quit){
        	CommonUtils.exitApp(this);
        }else if(item.getItemId()==R.id.portal){
        	Intent intent=new Intent(this,Update.class);
			startActivity(intent);
			// finish closes this screen, so the portal replaces it rather than sitting beneath it.
			finish();
        }else
        {
        	if (item.getItemId()==R.id.infos) {
        		Intent d = new Intent(this,DJ_InfosActivity.class);  
        		startActivity(d); 
        	}
        	ret2=false;
        }
		return ret2;
	} 
}
