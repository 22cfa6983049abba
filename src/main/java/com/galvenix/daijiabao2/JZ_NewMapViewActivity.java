/*
 * Shows nearby workers as markers on a map tab inside JZ_NewMainTab. onCreate sets up the MapView
 * with a my-location overlay at zoom 15, adds a hidden loading view and submits MapViewRefreshTask
 * to the shared thread pool. addWorkerMarkers copies the app's route points, adds one overlay per
 * worker and shifts any worker whose coordinates repeat an earlier one so markers do not stack.
 * The compass and location updates run only between onResume and onPause. Back returns to the
 * first tab through the parent tab activity.
 */
package com.galvenix.daijiabao2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.location.LocationHelper;
import com.galvenix.model.DriverInfo;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.HotelOverlay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class JZ_NewMapViewActivity extends BaseMapActivity {

	private MapView mapView;
	private MapController mapController;
	private EdjApp application;
	private TextView titleView;
	private Menu menu;
	JZ_NewMainTab mainTab;
	public View loadingView;
	private MyLocationOverlay myOverlay;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_new_map);
		// Assumes the activity runs inside JZ_NewMainTab; the cast fails if it is started any
		// other way.
		mainTab = (JZ_NewMainTab) getParent();

		application = (EdjApp) getApplication();
		titleView = (TextView) this.findViewById(R.id.titletext);
		titleView.setText(app.serviceName);

		// The map base is initialised with the shared map manager before the MapView is looked up
		// and configured below.
		super.initMapActivity(LocationHelper.getInstance(this).getMapManager());
		application.applyTitleTheme(this);

		// 定义整体布局的按钮
		Button tj = (Button) findViewById(R.id.butt_tj);
		tj.setOnClickListener(new MapShareClickListener(this));

		Button refresh = (Button) findViewById(R.id.butt_refresh);
		refresh.setOnClickListener(new MapMoreClickListener(this));
		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		List overlays = mapView.getOverlays();
		myOverlay = new MyLocationOverlay(this, mapView);
	    myOverlay.enableCompass();
		myOverlay.enableMyLocation();
	    mapView.getOverlays().add(myOverlay);
	    mapController.setZoom(15);
	    mapController.setCenter(myOverlay.getMyLocation());
	    DebugLog.log("JZ_NewMapViewActivity  onCreate");

		initLoadingView();
		// 此处启动线程加载附近司机信息
	    loadWorkersInBackground();
	}

	private void initLoadingView() {
		loadingView = super.getLayoutInflater().inflate(R.layout.dj_foot_map_view, null);
		// The loading view is added to the map hidden, and each marker receives it in
		// addWorkerOverlay.
		mapView.addView(loadingView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				51));
		loadingView.setVisibility(View.GONE);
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

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		// Compass and location updates are switched off while the map is not in the foreground and
		// switched back on in onResume.
		myOverlay.disableCompass();
		myOverlay.disableMyLocation();
		super.onPause();
	}

	protected void onResume() {
		DebugLog.log("JZ_NewMapViewActivity  onResume");
		myOverlay.enableCompass();
		myOverlay.enableMyLocation();

		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			// Back is consumed: it switches the host to tab 0 and syncs its radio buttons and
			// icons, instead of leaving the activity.
			mainTab.tabHost.setCurrentTab(0);
			mainTab.selectTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void onStop() {
		super.onStop();
	}

	public void addWorkerOverlay(String title, int longitude, int latitude, int icon, long id){   
		int ilongitude = longitude;
		int ilatitude = latitude;
		// Each int coordinate is multiplied by 10, and GeoPoint takes latitude first; the point is
		// then converted to the map's coordinate system and decoded before use.
		GeoPoint geoPoint = new GeoPoint(ilatitude*10, ilongitude*10);
		GeoPoint tempPoint = CoordinateConvert.fromWgs84ToBaidu(geoPoint);  
		GeoPoint newPoint = CoordinateConvert.bundleDecode(tempPoint);
		HotelOverlay overlay = new HotelOverlay(icon, this);
		overlay.setPoint(newPoint);

		overlay.setPersonId(id);
		overlay.setTitle("");
		overlay.setHotelMode(false);
		overlay.attachPopup(mapView, loadingView);
		overlay.addMarker();
		mapView.getOverlays().add(overlay);
	} 

	protected boolean isRouteDisplayed() {
		return false;
	}

	
	public void loadWorkersInBackground(){
		// The task runs on a pool thread, not the UI thread.
		CommonUtils.threadPool.submit(new MapViewRefreshTask(this));
	}
	
	
	
	/**
	 * 加载司机图标
	 */
	public void addWorkerMarkers() {

		EdjApp edjApp = (EdjApp) this.getApplicationContext();
		List nearPlaces = new ArrayList();
		// The loop works on this copy rather than the list held by the app.
		nearPlaces.addAll(edjApp.getRoutePoints());
		
		//for 坐标处理
		HashSet set = new HashSet();// 已经添加坐标合集
		
		for (int i = 0; i < nearPlaces.size(); i++){
			String key = ((DriverInfo)nearPlaces.get(i)).getLongitude() + "," + ((DriverInfo)nearPlaces.get(i)).getLatitude();
			// The key is the raw "longitude,latitude" string, so only exact matches count as
			// duplicates.
			if(!set.contains(key)) {
				set.add(key);
				addWorkerOverlay(((DriverInfo) nearPlaces.get(i)).getDriverName(),
						Integer.valueOf(((DriverInfo) nearPlaces.get(i)).getLongitude()).intValue(),
						Integer.valueOf(((DriverInfo) nearPlaces.get(i)).getLatitude()).intValue(),
						iconForStatus(Integer.valueOf(((DriverInfo) nearPlaces.get(i)).getWorkStatus())),
						Long.valueOf(((DriverInfo) nearPlaces.get(i)).getId()).longValue());
			} else {
				// 百度坐标点冲突处理
				int longitude = Integer.valueOf(((DriverInfo) nearPlaces.get(i)).getLongitude());
				int latitude = Integer.valueOf(((DriverInfo) nearPlaces.get(i)).getLatitude());
				// The seed mixes the coordinates with the worker id, so the same worker at the
				// same spot gets the same offset on every redraw. nextInt(600) - 300 moves each
				// coordinate by -300 to 299 units.
				Random r = new Random();
				r.setSeed(longitude + latitude + ((DriverInfo)
						nearPlaces.get(i)).getId());
				longitude += r.nextInt(600) - 300;
				latitude += r.nextInt(600) - 300;
				// The shifted key is recorded too, so a later worker whose raw position equals
				// this shifted point is also moved.
				set.add(longitude + "," + latitude);
				addWorkerOverlay(((DriverInfo) nearPlaces.get(i)).getDriverName(),
						longitude, latitude, 
						iconForStatus(Integer.valueOf(((DriverInfo) nearPlaces.get(i)).getWorkStatus())),
						Long.valueOf(((DriverInfo) nearPlaces.get(i)).getId()).longValue());
			}
		}
	}
	
	Runnable refreshTask = new MapViewRefreshRunnable(this);
	
	public int iconForStatus(Integer status) {
		 // Status 0 gets the w0 icon and every other value gets w1; a null status throws when
		 // unboxed.
		 return status.intValue() == 0 ? R.drawable.w0 : R.drawable.w1;
	}
}
