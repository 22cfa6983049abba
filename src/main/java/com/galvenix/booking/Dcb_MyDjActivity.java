/*
 * Shows the user's called-driver list inside a tab. Each onResume starts LoadDriversTask, whose
 * background step fetches the list into loadedDrivers and posts it to MyDjHandler with message
 * code 1. MyDjAdapter renders driverList row by row. For each EdjDriver it reads the work status,
 * star count, photo and car fields, and it sets per-row listeners for call, comment and detail. A
 * loading dialog appears from onCreate, and the back key switches the parent tab host to its first
 * tab.
 */
package com.galvenix.booking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.EdjDriver;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class Dcb_MyDjActivity extends BaseActivity{
	
	ListView listView;
	
	/**
	 * Hint for an empty list; MyDjAdapter.getCount hides it as soon as driverList has rows.
	 */
	TextView emptyHint;
	
	MyDjAdapter listAdapter;
	
	List driverList;
	/** Written and read by the background load only; MyDjHandler makes it driverList. */
	List loadedDrivers;
	
	Button submitButton;
	
	Button refreshButton;
	
	EdjApp app;
	
	ProgressDialog progressDialog;
	
	Dcb_BaoMainTab mainTab;
	
	/**
	 * The background load reaches the UI only through messages sent to this handler.
	 */
	private Handler handler = new MyDjHandler(Dcb_MyDjActivity.this);

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The cast requires this activity to run inside a Dcb_BaoMainTab; onKeyDown relies on that
		// parent's tab host.
		mainTab = (Dcb_BaoMainTab) getParent();
		app = (EdjApp) getApplication();
		setContentView(R.layout.vlist);
		
		TextView titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText(getResources().getString(R.string.dcb_title));
		submitButton = (Button)findViewById(R.id.butt_tj);
		submitButton.setVisibility(View.GONE);
		
		refreshButton  = (Button)findViewById(R.id.butt_refresh);
		emptyHint = (TextView)findViewById(R.id.mlist_hint_empty);
		emptyHint.setText(R.string.dcb_mydj_b);
		
		listView = (ListView) findViewById(R.id.list1);
		listAdapter = new MyDjAdapter(Dcb_MyDjActivity.this);
		listView.setAdapter(listAdapter);
		
		if(progressDialog == null){
			progressDialog = new ProgressDialog(Dcb_MyDjActivity.this);
		}
		// The dialog is shown here, before onResume starts the first load.
		showLoadingDialog();
		app.applyTitleTheme(Dcb_MyDjActivity.this);
		
		submitButton.setOnClickListener(new MyDjShareClickListener(this));
		refreshButton.setOnClickListener(new MyDjUpdateClickListener(this));
	}
	
	private Menu optionsMenu;
	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		optionsMenu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( R.menu.menu1, menu );
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		Log.i("KXJT","test!!!"+item.getItemId());
		// Quit exits the app, portal starts Dcb_Update and finishes this screen, and infos opens
		// Dcb_InfosActivity. Any other item returns false so the framework can keep handling it.
		if ( item.getItemId() == R.id.quit )
		{
			CommonUtils.exitApp( Dcb_MyDjActivity.this );
		}
		else if ( item.getItemId() == R.id.portal )
		{
			startActivity( new Intent( Dcb_MyDjActivity.this,
									   Dcb_Update.class ) );
			finish();
		} else if(item.getItemId()== R.id.infos)
		{
			startActivity(new Intent(Dcb_MyDjActivity.this,Dcb_InfosActivity.class));
		}
		else
		{
			return false;
		}
		return true;
	}
	
	
	
	/**
	 * Runs the fetch off the UI thread; the string parameter and the result carry no data.
	 */
	class LoadDriversTask extends AsyncTask<String, Void, String> {
		 @Override
	    protected String doInBackground(String... params) {
		    	return reloadDriverData(params);
	    }
		 
	    @Override
	    protected void onPostExecute(String result) {
	    	 // onLoadFinished only calls AsyncTask's default onPostExecute, which does nothing, so
	    	 // completion reaches the UI only through the handler message.
	    	 onLoadFinished(result);
	    }
	    
		/**
		 * The list is loaded on the background thread; MyDjHandler assigns it to driverList on the
		 * UI thread when the message arrives.
		 */
		protected String reloadDriverData(String... params) {
			// loadData must finish before sendReloadMessage, because the message carries whatever
			// loadedDrivers holds at the moment it is sent.
			loadData();
			sendReloadMessage();
			return null;
		}
		
		protected void onLoadFinished(String result){
	        super.onPostExecute(result);
		}
	}
	 
	private List fetchDriverList() {
	    List drivers = new ArrayList();
		// Asks DjApi for the call list with fixed arguments and returns what it gives back; the
		// adapter later casts each element to EdjDriver.
		drivers = DjApi.getCallList(EdjApp.getInstance(), (short) 11,1,10);
	    return drivers;
	}
	
	public void loadData(){
		loadedDrivers = fetchDriverList();
	}
	
	public void showEmptyHint(){
		emptyHint.setVisibility(View.VISIBLE);
	}
	
	public void sendReloadMessage(){
		// obtainMessage takes a pooled Message already aimed at this handler; code 1 carries the
		// loaded list as obj.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = loadedDrivers;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Each onResume creates a new task because an AsyncTask instance can be executed only
	    // once, so returning to this tab always reloads.
	    new LoadDriversTask().execute("");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public class MyDjAdapter extends BaseAdapter {
		final Dcb_MyDjActivity outer = Dcb_MyDjActivity.this;
		private LayoutInflater inflater;
		public MyDjAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			int count = 0;
			// A null list and an empty list both count as zero rows and leave the hint alone; a
			// non-empty list hides the hint as a side effect of counting.
			if(driverList == null || driverList.size() == 0) {
				count = 0;
			} else {
				emptyHint.setVisibility(View.GONE);
				count = driverList.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// View-holder pattern: a new row inflates the layout once and caches its child views
			// in the tag, and a recycled row reuses them. The code below sets each shown field on
			// every bind, so the old row's values are overwritten.
			if (convertView == null) {
			    viewHolder = new ViewHolder();
			    convertView = inflater.inflate(R.layout.mydj_list_item, null);
			    viewHolder.dateView =(TextView) convertView.findViewById(R.id.textView0);
				viewHolder.avatarView = (HeadImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.textView1);
				viewHolder.statusView = (TextView) convertView.findViewById(R.id.textView2);
				viewHolder.starView = (ImageView) convertView.findViewById(R.id.imageView2);
				viewHolder.areaView = (TextView) convertView.findViewById(R.id.textView5);
				viewHolder.priceView = (TextView) convertView.findViewById(R.id.textView6);
				viewHolder.callButton = (Button) convertView.findViewById(R.id.button1);
				viewHolder.commentButton = (Button) convertView.findViewById(R.id.comment_button);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String photo_url = "http://media.example/"+ ((EdjDriver) driverList.get(position)).getSmallPhoto();
			String photoVersion = ((EdjDriver) driverList.get(position)).getPhotoVersion();
			viewHolder.avatarView.setDefaultImage(R.drawable.icon);
			viewHolder.avatarView.loadImage( photo_url, position, listView, photoVersion); 
			
			// getWorkStatus must hold a numeric string, or parseInt throws NumberFormatException.
			// 0 takes the idle branch with an enabled black-text call button, and any other number
			// takes the in-service branch with the button disabled.
			if(Integer.parseInt(((EdjDriver) driverList.get(position)).getWorkStatus()) == 0){
			     viewHolder.statusView.setText("空闲");
			     viewHolder.statusView.setTextColor(getResources().getColor(R.color.kongxian));
			     viewHolder.callButton.setBackgroundResource(R.drawable.btn_background1);
			     viewHolder.callButton.setTextColor(Color.BLACK);
			     viewHolder.callButton.setEnabled(true);
			}else{
				viewHolder.statusView.setText("服务中");
				viewHolder.statusView.setTextColor(getResources().getColor(R.color.fuwu));
				viewHolder.callButton.setBackgroundResource(R.drawable.dj_buttonbg02);
				viewHolder.callButton.setEnabled(false);
			}
			
			// Outside isDaijia mode both buttons get white 15 sp text, which overrides the black
			// set for idle rows above.
			if(!CommonUtils.isDaijia(Dcb_MyDjActivity.this)){
				 viewHolder.callButton.setTextColor(Color.WHITE);
				 viewHolder.callButton.setTextSize(15);
				 viewHolder.commentButton.setTextColor(Color.WHITE);
				 viewHolder.commentButton.setTextSize(15);
			}
			
			viewHolder.nameView.setText(((EdjDriver) driverList.get(position)).getDriverName());
			
			String longitude = ((EdjDriver) driverList.get(position)).getLongitude();
			String latitude = ((EdjDriver) driverList.get(position)).getLatitude();
			
		    viewHolder.areaView.setText( ((EdjDriver) driverList.get(position)).getCarNum());
			viewHolder.priceView.setText(((EdjDriver) driverList.get(position)).getCarColor());
			
			// These values are captured as finals for this position, so the listeners built below
			// act on this driver.
			final String contactPhone = ((EdjDriver) driverList.get(position)).getMobile();
			final String contactId = ((EdjDriver) driverList.get(position)).getCoopId();
			// Appending an empty string turns the id into its string form for the listeners.
			final String driverId =  ((EdjDriver) driverList.get(position)).getId()+"" ;
			final EdjDriver driverInfo = ((EdjDriver) driverList.get(position));
			
			String createTime = ((EdjDriver) driverList.get(position)).getCreateTime();
			// EdjDriver.parseJson already dropped the milliseconds (".0"), so the time shows as it is.
			String time = createTime;
			viewHolder.dateView.setText("呼叫日期:    "+ time);
			
			String showStar =  ((EdjDriver) driverList.get(position)).getShowStar();
			// Only values 1 to 5 set a star image. Any other value clears the background left by a
			// recycled row.
			if(Integer.parseInt(showStar) == 1){
				viewHolder.starView.setBackgroundResource(R.drawable.star1);
			}else if(Integer.parseInt(showStar) == 2){
				viewHolder.starView.setBackgroundResource(R.drawable.star2);
			}else if(Integer.parseInt(showStar) == 3){
				viewHolder.starView.setBackgroundResource(R.drawable.star3);
			}else if(Integer.parseInt(showStar) == 4){
				viewHolder.starView.setBackgroundResource(R.drawable.star4);
			}else if(Integer.parseInt(showStar) == 5){
				viewHolder.starView.setBackgroundResource(R.drawable.star5);
			}else{
				viewHolder.starView.setBackgroundResource(0);
			}
			
			
			viewHolder.callButton.setText(Dcb_MyDjActivity.this.getResources().getString(R.string.dcb_call));
			// New listeners are set on every bind, replacing those left by the row's previous
			// position.
			viewHolder.callButton.setOnClickListener(new MyDjActionClickListener(this, contactPhone,driverId,contactId));
			viewHolder.commentButton.setOnClickListener(new MyDjCommentClickListener(this, driverId));
			convertView.setOnClickListener(new MyDjDriverDetailClickListener(this, driverInfo));
		   
			return convertView;
		}
		
	}
	
	public final class ViewHolder {
		public HeadImageView avatarView;
		public TextView   nameView;
		public TextView   statusView;
		public TextView   areaView;
		public TextView   priceView;
		public TextView   dateView;
		public Button     callButton;
		public Button     commentButton;
		public ImageView    starView;
	}


	public void showLoadingDialog(){
		
		// Cancels any existing dialog and replaces it before setting the message and showing it. A
		// null dialog is not created here, so callers must create one first, as onCreate does.
		if(progressDialog != null){
			progressDialog.cancel();
			progressDialog = new ProgressDialog(Dcb_MyDjActivity.this);
		}
		progressDialog.setMessage("正在加载车辆中...");
		progressDialog.show();
	}
	
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean bool = true;
		 // Back is consumed and switches the host to tab 0 with the checked state and icons
		 // refreshed; other keys fall through to the default.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			mainTab.tabHost.setCurrentTab(0);
			mainTab.checkTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
	    } else {
	    	bool = super.onKeyDown(keyCode, event);
	    }
	    return bool;
	 }
	
}
