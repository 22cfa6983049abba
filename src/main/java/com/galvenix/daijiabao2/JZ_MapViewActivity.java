/*
 * Shows people on a Baidu map as markers, with a location overlay for the device and buttons for
 * paging, refreshing and inviting. onCreate sets up and centres the map and adds LocationOverlay
 * as the first overlay. refreshMap later removes every overlay except that first one before adding
 * fresh markers. LocationOverlay writes the device position into EdjApp statics, which addMarkers,
 * refreshMap and PageLoadTask read. Paging changes pageNo and starts PageLoadTask, which fetches
 * one page and signals loadHandler. onResume resets to page 1 and posts refreshTask after a short
 * delay.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BdLocator;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.PersonnelOverlay;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class JZ_MapViewActivity extends BaseMapActivity {
	LayoutInflater inflater;
	MapView mapView;
	MapController mapController;
	Button previousButton, nextButton;
	TextView pageNumText;
	ProgressBar progressBar;
	/**
	 * Page of personnel fetched by PageLoadTask. refreshMap reads a separate list from
	 * app.getHistoryList instead.
	 */
	List personnelList = new ArrayList();
	private RelativeLayout mapTop;
	private Menu menu;
	/**
	 * 1-based page number. onResume resets it, and the previous button never takes it below 1.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private EdjApp application;
	/**
	 * Set by PageLoadTask while a fetch runs, so a second task started meanwhile does nothing.
	 */
	boolean loading;
	private boolean showNext = true;
	JZ_DaiJiaBaoMainTab mainTab;
	GeoPoint centerPoint;
	private Handler mainHandler = new Handler();
	private Handler loadHandler = new MapViewHandler(JZ_MapViewActivity.this);
	private Runnable refreshTask = new MapViewRunnable(JZ_MapViewActivity.this);
	private MyLocationOverlay obapunMyLvlay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the parent when hosted inside the tab activity, and the tab class's static instance
		// otherwise.
		mainTab = (JZ_DaiJiaBaoMainTab) getParent();
		if(mainTab==null)
			mainTab = JZ_DaiJiaBaoMainTab.instance;
		// Must come before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_map);
		inflater = LayoutInflater.from(this);
		previousButton = (Button) this.findViewById(R.id.previous_button);
		nextButton = (Button) this.findViewById(R.id.next_button);
		mapTop=(RelativeLayout)this.findViewById(R.id.maptop);
		progressBar = (ProgressBar) findViewById(R.id.load_progressBar);
		pageNumText = (TextView) findViewById(R.id.pagenum_textView);
        mapTop.setClickable(true);
        
        mapTop.setOnClickListener(new MapViewNoOpClickListener(JZ_MapViewActivity.this));
        pageNumText.setText("");
        progressBar.setVisibility(View.GONE);
		application = (EdjApp) getApplication();
		String mapKey = LocationHelper.getInstance(app).getMapKey();
		super.initMapActivity(mapKey);

		((Button) findViewById(R.id.butt_tj)).setOnClickListener(new NavClickListener());
		((Button) findViewById(R.id.butt_refresh)).setOnClickListener(new NavClickListener());
		previousButton.setOnClickListener(new NavClickListener());
		nextButton.setOnClickListener(new NavClickListener());
		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		// GeoPoint takes microdegree integers, latitude first. The point is treated as WGS84 and
		// converted to Baidu coordinates before use.
		centerPoint = new GeoPoint(39906930, 116312060);
		centerPoint=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(centerPoint));
		mapController.setZoom(15);
		mapController.setCenter(centerPoint);
		List ovly= mapView.getOverlays();
		//初始化定位覆盖层
		obapunMyLvlay = new LocationOverlay(this,mapView);
		// Added first so that it sits at index 0, the one overlay refreshMap keeps.
		ovly.add(obapunMyLvlay);
		//显示指南针
		obapunMyLvlay.enableCompass();
		//显示我的位置
		obapunMyLvlay.enableMyLocation();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i("KXJT", "test!!!" + item.getItemId());
		JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(),this);
		// Option handling is delegated to the tab class. Returning false lets normal menu
		// processing continue.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Location and compass updates stop while the screen is hidden and restart in onResume.
		obapunMyLvlay.disableCompass();
		obapunMyLvlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onResume() {
		obapunMyLvlay.enableCompass();
		obapunMyLvlay.enableMyLocation();
		// Returning to the screen always restarts from page 1. The refresh runs 100 ms later on
		// the main thread's handler.
		pageNo = 1;
		mainHandler.postDelayed(refreshTask, 100);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back does not leave the activity. It switches the host to tab 0, refreshes the tab
			// icons, marks only driverTab checked, then consumes the key.
			this.mainTab.tabHost.setCurrentTab(0);
			this.mainTab.updateTabIcons(mainTab.tabHost);
			this.mainTab.driverTab.setChecked(true);
			this.mainTab.mapTab.setChecked(false);	
			this.mainTab.myDriverTab.setChecked(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void goToInit() {
		Intent intent = new Intent(this, JZ_InitActivity.class);
		startActivity(intent);
		finish();
	}

	public void addMarker(String value, int personType, int xAxis, int yAxis, int resourceId,
			long personId) {
		// Positions arrive as degrees ×100000, so ×10 gives the microdegrees GeoPoint expects,
		// latitude first. Example: xAxis 11631206 becomes 116312060.
		GeoPoint point = new GeoPoint(yAxis * 10, xAxis * 10);
		point=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(point));
		PersonnelOverlay itemizedoverlay = new PersonnelOverlay(resourceId, JZ_MapViewActivity.this);

		itemizedoverlay.setPoint(point);
		itemizedoverlay.setPersonId(personId);
		itemizedoverlay.setTitle(value);

		String info = "";
		// personType 0 gets the company label as its snippet; any other value gets the personal
		// label.
		if (personType == 0) {
			info = "公司";
		} else {
			info = "个人";
		}
		View itemView=inflater.inflate(R.layout.jz_map_itemizedoverly, null);
		HeadImageView headImage=(HeadImageView)itemView.findViewById(R.id.map_head_point);
		headImage.setDefaultImage(R.drawable.jz_icon);
		headImage.loadImage("http://media.example/data/img/33/24/01//1343978479386.jpg",0,null);
		itemizedoverlay.setHeadImage(headImage);
		itemizedoverlay.setSnippet(info);
		// Each marker is its own overlay, appended after the location overlay.
		itemizedoverlay.addMarker();
		mapView.getOverlays().add(itemizedoverlay);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void refreshMap() {
		// Markers come from app.getHistoryList, not from the personnelList field; this local
		// variable hides the field.
		List personnelList = new ArrayList();
		personnelList = app.getHistoryList();
		List overlays = new ArrayList();
		// Collects overlays first and removes them afterwards, because removing while indexing the
		// live list would shift the indexes.
		for (int i = 0; i < mapView.getOverlays().size(); i++) {
			// the first overlay is the location overlay and stays
			if (i == 0) {
				continue;
			}
			overlays.add(mapView.getOverlays().get(i));
		}
		mapView.getOverlays().removeAll(overlays);
		mapView.invalidate();
		if (personnelList != null) {
			addMarkers(personnelList);
		}

		// Zoom is chosen from the distance between the device and the last person in the list. The
		// map is recentred on centerPoint in every case.
		if (personnelList != null && personnelList.size() > 0) {
			String distance = CommonUtils.formatDistance(
					EdjApp.currentLongitude, EdjApp.currentLatitude,
					((JZBPersonnel) personnelList.get(personnelList.size() - 1)).getLongitude(),
					((JZBPersonnel) personnelList.get(personnelList.size() - 1)).getLatitude());
			// Fractional results such as '0.5' become '1' so that Long.valueOf can parse them. The
			// branches below expect a whole number.
			if (distance.contains("0.")) {
				distance = "1";
			}
			// Example: '3' gives zoom 15, '12' gives zoom 12, and '30' or more gives zoom 11.
			if (Long.valueOf(distance) < 7) {
				mapController.setZoom(15);
				mapController.setCenter(centerPoint);
			} else if (Long.valueOf(distance) >= 7
					&& Long.valueOf(distance) < 30) {
				mapController.setZoom(12);
				mapController.setCenter(centerPoint);
			} else {
				mapController.setZoom(11);
				mapController.setCenter(centerPoint);
			}
		}
		mapView.invalidate();
	}

	public void addMarkers(List workerList) {
		// Keys of the form 'longitude,latitude' for every spot that already holds a marker in this
		// call.
		HashSet<String> set = new HashSet<String>();
		for (int i = 0; i < workerList.size(); i++) {
			String key = ((JZBPersonnel) workerList.get(i)).getLongitude() + ","
					+ ((JZBPersonnel) workerList.get(i)).getLatitude();
			// The first person at a spot is drawn at their exact position, with coordinates cast
			// from long to int.
			if (!set.contains(key)) {
				set.add(key);
				 long temp0=((JZBPersonnel) workerList.get(i)).getLongitude();
				 long temp1=((JZBPersonnel) workerList.get(i)).getLatitude();
				 
				this.addMarker(((JZBPersonnel) workerList.get(i)).getName(), ((JZBPersonnel) workerList.get(i)).getPersonType(), 
						(int)temp0,
						(int)temp1, this
								.markerIcon(Integer.valueOf(((JZBPersonnel) workerList
										.get(i)).getStatus())), ((JZBPersonnel) workerList.get(i))
										.getId().longValue());
			} else {
				// a marker already sits at this position: scatter the new one around it
				long temp0=((JZBPersonnel) workerList.get(i)).getLongitude();
				 long temp1=((JZBPersonnel) workerList.get(i)).getLatitude();
				int marker0=(int)temp0, marker1=(int)temp1;
				// When app.defCity is 北京市 or 北京, the scatter is centred on the person's own
				// position. For any other city it is centred on the device's current position.
				if("北京市".equals(app.defCity)||"北京".equals(app.defCity)){
					marker0=(int)temp0;
					marker1=(int)temp1;
				} else {
					marker0=EdjApp.currentLongitude;
					marker1=EdjApp.currentLatitude;
				}
				Random rand = new Random();
				// Seeding from position and id puts the same person at the same base on the same
				// offset at each refresh, instead of jumping.
				rand.setSeed(marker0 + marker1 + ((JZBPersonnel) workerList.get(i)).getId());
				int random0;
				int randlat;
				if("北京市".equals(app.defCity)||"北京".equals(app.defCity)){
					// Offsets fall in -300..299 units of 1/100000 degree here, and in -1500..1499
					// otherwise. Example: base 11631206 with a draw of 450 becomes 11631356.
					random0 = rand.nextInt(600);
					randlat = rand.nextInt(600);
					marker0 = marker0 + random0 - 300;
					marker1 = marker1 + randlat - 300;
				} else {
					random0 = rand.nextInt(3000);
					randlat = rand.nextInt(3000);
					marker0 = marker0 + random0 - 1500;
					marker1 = marker1 + randlat - 1500;
				}
				// The scattered spot is recorded too, so a later person landing exactly there is
				// also scattered.
				set.add(marker0 + "," + marker1);

				this.addMarker(((JZBPersonnel) workerList.get(i)).getName(), ((JZBPersonnel) workerList.get(i)).getPersonType(), marker0, marker1,
						this.markerIcon(Integer.valueOf(((JZBPersonnel) workerList.get(i)).getStatus())), ((JZBPersonnel) workerList.get(i)).getId());
			}
		}
	}

	/**
	 * Status 0 selects jz_w0; every other status selects jz_w1.
	 */
	public int markerIcon(Integer status) {
		if (status == 0) {
			return R.drawable.jz_w0;
		} else {
			return R.drawable.jz_w1;
		}
	}

	class PageLoadTask extends AsyncTask {
		/**
		 * Passed to fetchWorkerList as the paging direction: true for next and false for previous.
		 */
		boolean forward;

		public PageLoadTask(Context context, boolean forward) {
			this.forward = forward;
		}

		protected Object doInBackground(Object... params) {
			return loadPage((String[]) params);
		}

		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		protected String loadPage(String... values) {
			// Only one load runs at a time. The fetch replaces the field's list and tells
			// loadHandler with what = 1. The null return only reaches onPostExecute.
			if (!loading) {
				loading = true;
				if (personnelList != null) {
					personnelList.clear();
				}
				personnelList = CommonUtils.fetchWorkerList(JZ_MapViewActivity.this,
						pageNo, pageSize, forward, app.serviceName,
						EdjApp.getInstance().currentLatitude, EdjApp.getInstance().currentLongitude);
				Message msg = loadHandler.obtainMessage();
				msg.what = 1;
				loadHandler.sendMessage(msg);
			}
			return null;
		}

		protected void handleResult(String value) {
			super.onPostExecute(value);
		}
	}
	
	class LocationOverlay extends MyLocationOverlay { 
        public LocationOverlay(Context context, MapView mapView) { 
                super(context, mapView); 
        } 

        @Override 
        public boolean draw(Canvas canvas, MapView mapView, boolean shadow, 
                        long when) { 
                return super.draw(canvas, mapView, shadow, when); 
        } 

        @Override 
        public void onLocationChanged(Location locaiton) { 
                if (locaiton != null) { 
                        // Stores the WGS84 position ×100000 as ints (longitude in currentLongitude,
                        // latitude in currentLatitude), e.g. 116.31206 → 11631206. The raw Baidu
                        // position, also ×100000, goes to mapLongitude and mapLatitude.
                        double[] doublelatlng = BdLocator.baiduToMap84(locaiton.getLongitude() , locaiton.getLatitude());

                	Double latlng0 = doublelatlng[0]*100000.0;
            		Double latlng1 = doublelatlng[1]*100000.0;
            		EdjApp.currentLongitude = latlng0.intValue();
            		EdjApp.currentLatitude = latlng1.intValue();

                	Double longitude=locaiton.getLongitude()*100000.0;
                    Double latitude=locaiton.getLatitude()*100000.0;
            		application.mapLongitude = longitude.intValue();
            		application.mapLatitude = latitude.intValue();
                } 
                // The base class still receives every update, including null ones, after the
                // statics are stored.
                super.onLocationChanged(locaiton); 
        } 
	} 
	
	private class NavClickListener implements View.OnClickListener {
		public void onClick(View view) {
			if (view.getId() == R.id.butt_tj) {
				CommonUtils.openInviteOrLogin(JZ_MapViewActivity.this, application);
			} else if (view.getId() == R.id.butt_refresh) {
				// Refresh opens the init activity and finishes this one, rather than reloading in
				// place.
				goToInit();
			} else if (view.getId() == R.id.previous_button) {
				showNext = false;
				// Previous does nothing on page 1, though showNext is still cleared.
				if (pageNo > 1) {
					pageNo -= 1;
					progressBar.setVisibility(View.VISIBLE);
					new PageLoadTask(JZ_MapViewActivity.this, false).execute(new String[]{""});
				}
			} else if (view.getId() == R.id.next_button) {
				// Next has no upper limit here. The page number rises before the fetch starts, so
				// the task loads the new page.
				pageNo += 1;
				showNext = true;
				progressBar.setVisibility(View.VISIBLE);
				new PageLoadTask(JZ_MapViewActivity.this, true).execute(new String[]{""});
			}
		}
	}
}
