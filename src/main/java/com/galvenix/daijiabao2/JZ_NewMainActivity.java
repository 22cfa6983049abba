/*
 * Shows a paged list of nearby workers and loads more as the user scrolls. When onResume finds the
 * Init_Code preference set to 1 and a location is known, it clears the list, resets to page 1 and
 * calls requestNearbyWorkers. That method sends the current position and page to DjApi with
 * responseCallback. The scroll listener asks for the next page once the list is idle near its end.
 * WorkerAdapter reads rows straight from the shared workers list by position, so the list and the
 * adapter notification must be kept in step.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.location.LocationHelper;
import com.galvenix.model.DriverInfo;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class JZ_NewMainActivity extends BaseUpdateActivity {

	long startTime;
	private ListView listView;
	/**
	 * Holds DriverInfo rows; getView casts every element to DriverInfo, so anything else added
	 * here fails when its row is drawn.
	 */
	List workers = new ArrayList();
	
	private Menu menu;

	private SharedPreferences preferences = null;

	private SharedPreferences.Editor prefsEditor;

	private Boolean pending = Boolean.valueOf(false);

	Button tjButton, refreshButton;
	boolean busy = false;
	
	/**
	 * currentPage counts from 1 and is sent as currentpage; pageSize is sent as pagenum.
	 */
	int currentPage = 1, pageSize = 10;
	/**
	 * Gates the scroll-triggered load; it is cleared before each next-page request so further idle
	 * events cannot start a second one.
	 */
	boolean hasMore = true;
	View footerView, progressView;
	TextView emptyHint;
	WorkerAdapter adapter;
	ProgressDialog progressDialog;
	long lastRequestTime;
	
	Handler handler = new MainActivityHandler2(this);
	ResponseCallback responseCallback = new MainDataCallback(this);
	private final class ListScrollListener implements AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCount includes the footer view, so with 10 workers plus footer the count is 11
			// and loading starts once position 9 or later is visible and scrolling has stopped.
			if(view.getLastVisiblePosition() >= view.getCount() - 2
					&& scrollState == SCROLL_STATE_IDLE	&& hasMore){
				// Returns before touching any state, so a later idle scroll can try again once the
				// network is back.
				if(CommonUtils.isNetworkUnavailable(JZ_NewMainActivity.this))
					return;
				
				// Shows the footer spinner and hides the empty hint while the next page loads.
				footerView.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.VISIBLE);
				emptyHint.setVisibility(View.GONE);
				hasMore = false;
				// Incremented before the call because requestNearbyWorkers sends currentPage as
				// the page number. Pages start at 1.
				currentPage++;
				requestNearbyWorkers();
			}
		}
	
	}

	public void onCreate(Bundle savedInstanceState) {
		DebugLog.log("jz");
		// The location listener is registered on the shared LocationHelper before the base
		// onCreate runs.
		LocationHelper.getInstance(app).setListener(new LocationStateListener(this));

		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();

		setContentView(R.layout.jz_new_vlist);
		// The same preferences are read and written in onResume for the Init_Code reload flag.
		preferences = getSharedPreferences(
				"com.galvenix.jzb.preferences",
				Context.MODE_PRIVATE);
		prefsEditor = this.preferences.edit();
		

		tjButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);
		emptyHint = (TextView)findViewById(R.id.mlist_hint_empty);
		emptyHint.setText(R.string.jz_new_drivernotfound);

		TextView titleLabel = (TextView) this.findViewById(R.id.titletext);
		titleLabel.setText(app.serviceName);
		app.applyTitleTheme(this);
		
		// 填充所有视图
		LayoutInflater mInflater = LayoutInflater.from(this);
		listView = (ListView) this.findViewById(R.id.list1);
		// The footer is added before setAdapter, which older Android versions require for
		// addFooterView.
		footerView = mInflater.inflate(R.layout.dj_list_footer, null);
		listView.addFooterView(footerView);
		progressView = footerView.findViewById(R.id.Progress_view);
		adapter = new WorkerAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListScrollListener());
		
		if (progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
		}

		Button tj = (Button) findViewById(R.id.butt_tj);
		tj.setOnClickListener(new MainShareClickListener(this));

		Button refresh = (Button) findViewById(R.id.butt_refresh);
		refresh.setOnClickListener(new MainMoreClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			handled = true;
		} else if (item.getItemId() == R.id.portal) {
			handled = true;
		} else if (item.getItemId() == R.id.infos) {
			handled = true;
		}
		return handled;
	}

	protected void onStop() {
		if (CommonUtils.debugMode)
			System.out.println("mif (EdjTools.isDebug)SystemStop");
		super.onStop();
	}

	protected void onRestart() {
		if (CommonUtils.debugMode)
			System.out.println("main onrestart");
		super.onRestart();
	}

	protected void onDestroy() {
		if (CommonUtils.debugMode)
			System.out.println("main onDestroy");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		super.onDestroy();
	}

	protected void onResume() {
		// Init_Code 1 marks a pending reload. It is reset to 0 only after a request is sent, so if
		// the position is still zero the flag stays set and the next resume retries.
		if (preferences.getInt("Init_Code", 0) == 1) {

			if (LocationHelper.getInstance(app).locating) {
				// While a location fix is in progress only a progress message is shown; no request
				// is made on this resume.
				showProgress("正在定位中");
			} else {

				if ((EdjApp.getInstance().currentLatitude != 0) && (EdjApp.getInstance().currentLongitude != 0)) {

					emptyHint.setVisibility(View.GONE);
					// The old rows are cleared and the adapter notified before page 1 is
					// requested, so a reload never appends to stale results.
					workers.clear();
					adapter.notifyDataSetChanged();
					currentPage = 1;
					requestNearbyWorkers();
					this.prefsEditor.putInt("Init_Code", 0);
					this.prefsEditor.commit();
				}
			}
		}
		super.onResume();
	}

	protected void onPause() {
		if (CommonUtils.debugMode)
			System.out.println("main onPause");

		super.onPause();
	}

	/**
	 * Requests one page of nearby workers. currentLongitude is sent as lon and currentLatitude as lat,
	 * the same order getView uses for distance.
	 */
	final void requestNearbyWorkers() {
		RequestParams params = new RequestParams();
		params.put("lon", new StringBuilder().append(EdjApp.currentLongitude)
				.toString());		
		params.put("lat", new StringBuilder().append(EdjApp.currentLatitude)
				.toString());
		params.put("ct", "0");
		params.put("city", app.defCity);
		params.put("userkey", app.deviceId);
		params.put("v", CommonUtils.djVersion);
		// For the second page this sends currentpage=2 and pagenum=10.
		params.put("currentpage", "" + currentPage);
		params.put("pagenum", "" + pageSize);
		params.put("type", "" + app.serviceCode);
		DjApi.getMapListV2(app.requestClient, params, responseCallback);
	}

	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode)
			System.out.println("main onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed: it resets the stored screening result to -1, opens JZ_InitActivity and
		// finishes the hosting tab activity through its static instance.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			EdjApp.getInstance().getPrefsEditor().putInt("m_screening_result",-1);
			EdjApp.getInstance().getPrefsEditor().commit();
			startActivity(new Intent(this, JZ_InitActivity.class));
			JZ_NewMainTab.instance.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public void showProgress(String message) {

		// Any shown dialog is cancelled and replaced with a new one. The method relies on
		// progressDialog being non-null, as set in onCreate.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();

	}


	public class WorkerAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		final JZ_NewMainActivity activity = JZ_NewMainActivity.this;

		public WorkerAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// Both branches yield workers.size(), so an empty list gives zero rows.
			return workers.size() == 0 ? 0 : workers.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are not fetched through getItem; getView and its click listeners read workers
			// directly by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			WorkerViewHolder holder;
			// Views are inflated and looked up only for new rows. Recycled rows reuse the holder
			// stored in the view tag.
			if (convertView == null) {
				holder = new WorkerViewHolder();

				convertView = mInflater.inflate(R.layout.jz_worker_list_item,
						null);
				holder.photo = (HeadImageView) convertView
						.findViewById(R.id.imageView1);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.textView2);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.textView3);
				holder.arriveView = (TextView) convertView
						.findViewById(R.id.textView4);
				holder.orderCountView = (TextView) convertView
						.findViewById(R.id.textView5);
				holder.ratingView = (TextView) convertView
						.findViewById(R.id.textView6);
				holder.callButton = (Button) convertView
						.findViewById(R.id.button1);
				holder.highPraiseView = (TextView) convertView
						.findViewById(R.id.high_praise);
				convertView.setTag(holder);
			} else {
				holder = (WorkerViewHolder) convertView.getTag();
			}
			
			String imageurl = "http://images.homeservice.example/" + ((DriverInfo)workers.get(position)).getSmallPhoto();
			String photoVersion = ((DriverInfo)workers.get(position)).getPhotoVersion();
			// The default image is set first, so a recycled row does not show the previous
			// worker's photo while the new one loads.
			holder.photo.setDefaultImage(R.drawable.icon); // 给个默认的
			holder.photo.loadImage(imageurl, position, listView, photoVersion);
			// Work status must be a numeric string; 0 shows the idle style with an enabled call
			// button, and any other value shows the busy style with it disabled.
			if (Integer.parseInt(((DriverInfo)workers.get(position)).getWorkStatus()) == 0) {
				holder.statusView.setText("空闲");
				holder.statusView
						.setTextColor(getResources().getColor(R.color.kongxian));
				holder.callButton
						.setBackgroundResource(R.drawable.btn_background1);
				holder.callButton.setTextColor(Color.BLACK);
				holder.callButton.setEnabled(true);
			} else {
				holder.statusView.setText("服务中");
				holder.statusView
						.setTextColor(getResources().getColor(R.color.fuwu));
				holder.callButton
						.setBackgroundResource(R.drawable.dj_buttonbg02);
				holder.callButton.setEnabled(false);
			}

			holder.nameView.setText(((DriverInfo)workers.get(position)).getDriverName());

			String text = ((DriverInfo)workers.get(position)).getLongitude();
			String text2 = ((DriverInfo)workers.get(position)).getLatitude();
			
			// The stored coordinates are parsed as long, and the current position is passed
			// longitude first, the same order requestNearbyWorkers uses.
			String distance = CommonUtils.formatDistance(EdjApp.currentLongitude ,EdjApp.currentLatitude, 
					Long.parseLong(text),
					Long.parseLong(text2));
			
			holder.distanceView.setText(distance + "公里  ");
			String minutes = CommonUtils.estimateHalfMinutes(EdjApp.currentLongitude,
					EdjApp.currentLatitude, Long.parseLong(text),Long.parseLong(text2));
			holder.arriveView.setText(minutes + "到达 ");
			
			String servicetime = ((DriverInfo)workers.get(position)).getOrigin();
			String st = CommonUtils.normalizeCity(servicetime);
			holder.orderCountView.setText(st+"人");
			holder.ratingView.setTextColor(getResources().getColor(R.color.kongxian));
			holder.ratingView.setText(CommonUtils.getServiceLabel(((DriverInfo) workers.get(position)).getServiceType(), app.serviceCode));

			String driverMobile = ((DriverInfo)workers.get(position)).getMobile();
			String coopId = ((DriverInfo)workers.get(position)).getCoopId();
			String driverId = ((DriverInfo)workers.get(position)).getId() + "";
			
			final DriverInfo driver = (DriverInfo)workers.get(position);
			holder.callButton.setText(R.string.jz_new_call_btn_name);
			// This runs after the status branch, so outside daijia mode the call text is white at
			// size 15 even on idle rows.
			if(!CommonUtils.isDaijia(JZ_NewMainActivity.this)) {
				holder.callButton.setTextColor(Color.WHITE);
				holder.callButton.setTextSize(15);
			}
			// Listeners are set again on every call so a recycled row acts on the driver now at
			// this position, not the one it showed before.
			holder.callButton.setOnClickListener(new DriverActionClickListener(this, driverMobile, driverId, coopId));
			convertView.setOnClickListener(new DriverDetailClickListener(this, driver));
			
			return convertView;
		}
	}

	/**
	 * Caches the row's child views in the view tag so getView skips findViewById on recycled rows.
	 */
	public final class WorkerViewHolder {
		public HeadImageView photo;
		public TextView nameView;
		public TextView statusView;
		public TextView distanceView;
		public TextView arriveView;
		public TextView orderCountView;
		public TextView ratingView;
		public Button callButton;
		public TextView highPraiseView;
	}



}
