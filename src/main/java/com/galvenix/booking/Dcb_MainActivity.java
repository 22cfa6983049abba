/*
 * Shows a paged list of drivers for booking, each row offering call, invite and detail actions.
 * onCreate builds the list with a footer. When EdjApp already has a position and a default city,
 * it shows a progress dialog and starts LoadDriversTask; otherwise it shows a locating dialog. The
 * task fetches page pageIndex of size pageSize through DjApi off the main thread and reports back
 * only through handler messages: what=1 with the list, what=2 with none, or what=4 with a later
 * page. DriverAdapter draws every entry of the shared drivers list, working out distance and
 * arrival text from the current position held in EdjApp.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.EdjDriver;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CallRecorder;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Dcb_MainActivity extends BaseUpdateActivity {
	EdjApp application;
	private Menu menu;
	
	Button tjButton;
	Button refreshButton;
	private TextView titleText;
	
	/**
	 * Set in onCreate; in debug mode onResume prints the whole seconds elapsed since this moment.
	 */
	long startTime;
	long lastLoadTime;
	
	List drivers = new ArrayList();
	TextView emptyHint;

	/**
	 * onResume retries pending call-record uploads through CallRecorder only while this is true.
	 */
	private Boolean bool = false;
	ListView listView;
	DriverAdapter adapter;

	View footerView;
	TextView updateButton;
	View progressView;

	boolean loading = false;
	/**
	 * Page numbers start at 1; loadInBackground treats page 1 as a fresh list and any higher page
	 * as one to append.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	boolean hasMore = true;

	ProgressDialog progressDialog;

	/**
	 * Messages that LoadDriversTask sends to this handler are delivered on the main thread, where
	 * the activity was constructed, not on the background thread that sent them.
	 */
	Handler handler = new MainHandler(this);

    /**
     * Does the network fetch in doInBackground and returns null in every case, so results never
     * travel through the AsyncTask return value, only through handler messages.
     */
    class LoadDriversTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... arg0) {
			return loadInBackground(arg0);
		}
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
		protected String loadInBackground(String... params) {
			List ar = new ArrayList();

			ar = fetchDispatchList();
			// A later page is appended (what=4).
			if (pageIndex > 1) {
				handler.sendMessage(handler.obtainMessage(4, ar));
				return null;
			}

			// An empty first page counts as a normal result only for Beijing, where it is stored
			// and sent as what=1 with the empty list. Any other city gets what=2 with no list, and
			// the stored step points are left as they were. A null result fails this test and goes
			// to the else branch.
			if (ar != null && ar.size() == 0) {
				if ("北京市".equals(application.defCity)
						|| "北京".equals(application.defCity)) {
					application.setStepPoints(ar);
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = ar;
					handler.sendMessage(msg);
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			} else {
				// Stores the list on the application, where the map tab's addAllMarkers reads it
				// back with getStepPoints to place its markers.
				application.setStepPoints(ar);
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = ar;
				handler.sendMessage(msg);
			}

			return null;
		}
		/**
		 * Calls AsyncTask's own onPostExecute, which does nothing, so no UI work happens at the
		 * end of the task.
		 */
		protected void showResult(String param) {
			super.onPostExecute(param);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DebugLog.init("daijia");

		LocationHelper locHelper = LocationHelper.getInstance(application);
		locHelper.setListener(new LocationCallback(this));

		super.onCreate(savedInstanceState);

		this.application = (EdjApp) getApplication();

		this.startTime = System.currentTimeMillis();

		setContentView(R.layout.vlist);

		this.tjButton = ((Button) findViewById(R.id.butt_tj));
		this.refreshButton = ((Button) findViewById(R.id.butt_refresh));
		this.emptyHint = ((TextView) findViewById(R.id.mlist_hint_empty));

		this.titleText = ((TextView) findViewById(R.id.titletext));
		this.titleText.setText(getResources().getString(R.string.dcb_title));
		this.emptyHint.setText(R.string.taxinotfound);

		application.applyTitleTheme(this);
		
		LayoutInflater inflater = LayoutInflater.from(this);

		this.listView = ((ListView) findViewById(R.id.list1));
		// The footer holds the update button and a progress view; it is inflated with no parent so
		// it can be handed to addFooterView.
		this.footerView = inflater.inflate(R.layout.dj_list_footer, null);
		this.updateButton = ((TextView) this.footerView
				.findViewById(R.id.updata_button));
		this.updateButton.setText(R.string.updata_bt_driver);
		
		this.updateButton.setVisibility(View.INVISIBLE);
		this.progressView = this.footerView.findViewById(R.id.Progress_view);

		adapter = new DriverAdapter(this);
		// The footer is attached before setAdapter, which ListView on older Android versions
		// requires.
		this.listView.addFooterView(this.footerView);
		this.listView.setAdapter(adapter);

		// showProgress needs a non-null dialog, so one is created here before its first call
		// below.
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
		}

		// A zero for either coordinate means there is no fix yet. A load starts only with a fix
		// and a non-empty default city; otherwise just the locating dialog is shown and no task is
		// started here.
		if (EdjApp.currentLatitude != 0 && EdjApp.currentLongitude != 0 && !application.defCity.equals("")) {
			showProgress("正在加载车辆中....");
			new LoadDriversTask().execute("");
		} else {
			showProgress("正在定位中...");
		}
		// The action button is hidden but still gets its listener, so making it visible again is
		// enough for it to work.
		this.tjButton.setVisibility(View.GONE);
		this.tjButton.setOnClickListener(new ActionClickListener(this));
		this.refreshButton
				.setOnClickListener(new UpdateClickListener(this));
		this.updateButton.setOnClickListener(new ToggleClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}
	
	/**
	 * quit exits the whole app, portal replaces this screen with Dcb_Update, and infos opens
	 * Dcb_InfosActivity on top. Any other item returns false so the default handling runs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			return true;
		}
		else if (item.getItemId() == R.id.portal) {
			startActivity(new Intent(this, Dcb_Update.class));
			finish();
			return true;
		}
		else if (item.getItemId() == R.id.infos) {
			startActivity(new Intent(this, Dcb_InfosActivity.class));
			return true;
		}
		return false;
	}

	/**
	 * Called on the background thread from loadInBackground, so it reads pageIndex and pageSize as
	 * they stand at that moment.
	 */
	private List fetchDispatchList() {

		// Asks for page pageIndex with pageSize items.
		return DjApi.getDispatchList(this.application, (short) 11,
				pageIndex, pageSize);
	}

	@Override
	protected void onRestart(){
		if (CommonUtils.debugMode) {
			System.out.println("main onrestart");
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		
		// pauseTime is the whole seconds since the app's recorded startTime; for example, a
		// startTime of 1000 ms and an endTime of 4500 ms give 3500 / 1000 = 3.
		EdjApp.getInstance().endTime = System.currentTimeMillis();
	    EdjApp.getInstance().pauseTime = (EdjApp.getInstance().endTime - EdjApp.getInstance().startTime) / 1000;
	    
		if (CommonUtils.debugMode) {
			long currentTime = System.currentTimeMillis(); //打印当前日期时间
			Date date=new Date(currentTime);
		    SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			String data = fm.format(date);
			if (CommonUtils.debugMode) {
				System.out.println(data + "网络:" + EdjApp.getInstance().networkType + "\nappTime:" +
						EdjApp.getInstance().pauseTime + "\ncheckUpdataTime:" +
						EdjApp.getInstance().elapsedTime + "\nlocationTime:" +
						EdjApp.getInstance().lastTime + "\naddressTime:" +
						EdjApp.getInstance().distanceMeters + "\nloadDatatime:" +
						EdjApp.getInstance().calorieAmount);
			}
			
			if (CommonUtils.debugMode) {
				System.out.println("main onResume");
			}
			long endTime = System.currentTimeMillis();
			if (CommonUtils.debugMode) {
				System.out.println("mainActivity:" + (endTime - this.startTime)
					/ 1000L);
			}
		}

		if (bool) {
			CallRecorder.retryPendingUploads(this);
		}
		
		// Without a network a load cannot finish, so a progress dialog that is showing is
		// cancelled rather than left on screen.
		if (CommonUtils.isNetworkUnavailable(this)) {
        	if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
    			this.progressDialog.cancel();
    		}
        }
		
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (CommonUtils.debugMode) {
			System.out.println("main onPause");
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (CommonUtils.debugMode) {
			System.out.println("mif (EdjTools.isDebug)SystemStop");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode) {
			System.out.println("main onDestroy");
		}
		// A dialog still showing is cancelled so that it is not left attached to the window of a
		// destroyed activity.
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode) {
			System.out.println("main onSaveInstanceState");
		}

		super.onSaveInstanceState(outState);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back exits the app through CommonUtils rather than just finishing this activity; other
        // keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	CommonUtils.exitApp(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
	/**
	 * Each call replaces the current dialog with a new one showing message. It relies on
	 * progressDialog being non-null, which onCreate ensures before the first call.
	 */
	public void showProgress(String message) {
    	if (this.progressDialog != null) {
    		this.progressDialog.cancel();
    		this.progressDialog = new ProgressDialog(this);
    	}
    	this.progressDialog.setMessage(message);
    	this.progressDialog.show();
    }

	/**
	 * Draws drivers by position. getItem returns null and getItemId returns 0, so rows take their
	 * data straight from drivers rather than through the adapter API.
	 */
	public class DriverAdapter extends BaseAdapter {
		final Dcb_MainActivity activity = Dcb_MainActivity.this;
		private LayoutInflater inflater;

		public DriverAdapter(Context context) {
			super();
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			if (drivers.size() == 0) {
				return 0;
			}
			return drivers.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0L;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			
			Dcb_MainActivity.DriverViewHolder holder = null;
			// Recycled rows keep their DriverViewHolder in the view tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				 holder = new Dcb_MainActivity.DriverViewHolder();
				
				 convertView = this.inflater.inflate(R.layout.driver_list_item, null);
				
				 holder.photo = ((HeadImageView) convertView.findViewById(R.id.imageView1));
				 holder.nameText = ((TextView) convertView.findViewById(R.id.textView1));
				 holder.statusText = ((TextView) convertView.findViewById(R.id.textView2));
				 holder.distanceText = ((TextView) convertView.findViewById(R.id.textView3));
				 holder.arrivalText = ((TextView) convertView.findViewById(R.id.textView4));
				 holder.plateText = ((TextView) convertView.findViewById(R.id.textView5));
				 holder.serviceText = ((TextView) convertView.findViewById(R.id.textView6));
				 holder.callButton = ((Button) convertView.findViewById(R.id.button1));
				 holder.sendButton = ((Button) convertView.findViewById(R.id.send));
				 convertView.setTag(holder);
			} else {
				 holder = (Dcb_MainActivity.DriverViewHolder) convertView.getTag(); 
			}
			
			// The photo URL is the media base plus the driver's small-photo name; the photo
			// version, row position and listView go to loadImage along with it.
			String url = "http://media.example/" + ((EdjDriver) drivers.get(position)).getSmallPhoto();
			String photoVer = ((EdjDriver) drivers.get(position)).getPhotoVersion();

			holder.callButton.setText(getResources().getString(
					R.string.dcb_call));

			holder.photo.setDefaultImage(R.drawable.icon);

        	holder.photo.loadImage(url, position, listView,photoVer);
			
			String status = ((EdjDriver) drivers.get(position)).getWorkStatus();

			// A blank status counts as idle. Otherwise the status is parsed as an int: 0 means
			// idle with an enabled call button, and any other value means in service with the
			// button disabled. A non-numeric status throws NumberFormatException.
			if (!CommonUtils.isBlank(status)) {
				if (Integer.parseInt(status) == 0) {// 空闲
					holder.statusText.setText("空闲");
					holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
					holder.callButton.setBackgroundResource(R.drawable.btn_background1); 
					holder.callButton.setTextColor(Color.BLACK);
					holder.callButton.setText(getResources().getString(R.string.dcb_call));
					holder.callButton.setEnabled(true);
				} else {// 服务中
					holder.statusText.setText("服务中");
					holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
					holder.callButton.setBackgroundResource(R.drawable.dj_buttonbg02);
					holder.callButton.setEnabled(false);
				}
			} else {
				holder.statusText.setText("空闲");
				holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
				holder.callButton.setBackgroundResource(R.drawable.btn_background1); 
				holder.callButton.setTextColor(Color.BLACK);
				holder.callButton.setEnabled(true);
			}
			
			 holder.nameText.setText(((EdjDriver) drivers.get(position)).getDriverName());

			// -----------------------------------------------------------------------------------

			String destLongitude = ((EdjDriver) drivers.get(position)).getLongitude();
			String destLatitude = ((EdjDriver) drivers.get(position)).getLatitude();

			// Driver coordinates arrive as strings and are parsed as long before being compared
			// with the current position in EdjApp; the same pair feeds the arrival estimate below.
			String distanceInMeters = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude,Long.parseLong(destLongitude), Long.parseLong(destLatitude));
			
			holder.distanceText.setText(distanceInMeters + "公里" + "  ");
			
			// -----------------------------------------------------------------------------------

			String arriveText = CommonUtils.estimateMinutes(EdjApp.currentLongitude, EdjApp.currentLatitude,
					Long.parseLong(destLongitude), Long.parseLong(destLatitude));
			holder.arrivalText.setText(arriveText + "到达 ");

			// -----------------------------------------------------------------------------------
			
			 holder.plateText.setText(((EdjDriver) drivers.get(position)).getCarNum());
			 // serviceText shows the driver's getDistance value, not the distance computed above.
			 holder.serviceText.setText(String.valueOf(((EdjDriver) drivers.get(position)).getDistance()));

			// -----------------------------------------------------------------------------------
			
			String phoneNumber = ((EdjDriver) drivers.get(position)).getMobile();
			String coopId = ((EdjDriver) drivers.get(position)).getCoopId();
			String driverId = ((EdjDriver) drivers.get(position)).getId() + "";
			EdjDriver driver = ((EdjDriver) drivers.get(position));
			
			// Outside daijia mode the call button text becomes white at size 15, overriding the
			// black set for idle drivers.
			if(!CommonUtils.isDaijia(Dcb_MainActivity.this)){
				holder.callButton.setTextColor(Color.WHITE);
				holder.callButton.setTextSize(15);
			}
				// Listeners are reattached on every bind so that a recycled row acts on the driver
				// now at this position.
				holder.callButton.setOnClickListener(new ContactClickListener(this, 
						phoneNumber, driverId, coopId));
				
			holder.sendButton.setVisibility(View.VISIBLE);
			holder.sendButton.setOnClickListener(new InviteClickListener(this,phoneNumber));
			// A tap on the row itself hands the whole driver object to DriverDetailClickListener.
			convertView.setOnClickListener(new DriverDetailClickListener(this, driver));
			return convertView;
		}
	}

	/**
	 * Holds a row's child views; getView stores one instance as the tag of each row view it
	 * inflates.
	 */
	public final class DriverViewHolder {
		public HeadImageView photo;
		public TextView nameText;
		public TextView distanceText;
		public TextView arrivalText;
		public TextView plateText;
		public TextView serviceText;
		public Button callButton;
		public Button sendButton;
		public TextView statusText;

		public DriverViewHolder() {
		}
	}
}
