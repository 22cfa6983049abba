/*
 * Shows the user's position and nearby drivers on a Baidu map inside a parent tab host. onCreate
 * sets up the map with a location overlay, centres it, schedules locateTask on refreshHandler and
 * adds a hidden footer that driver markers use as a pop-up. addAllMarkers takes the driver list
 * stored in EdjApp and places one DriverTextOverlay per driver through addCarMarker, offsetting
 * drivers that share a spot. LocationOverlay turns each fix into integer coordinates and, when
 * CommonUtils.enabled is set, writes them into EdjApp, where the list screen's onCreate checks
 * them.
 */
package com.galvenix.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BdLocator;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.EdjDriver;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DriverTextOverlay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class Dcb_MapViewActivity extends BaseMapActivity {
	private MapView mapView;
	private MapController mapController;
	private Menu menu;
	private MyLocationOverlay locationOverlay;

	public View footerView;

	EdjApp application;
	private TextView locationText;
	Dcb_BaoMainTab parentTab;
	/**
	 * onCreate posts locateTask on this handler.
	 */
	private Handler refreshHandler = new Handler();
	private Runnable locateTask = new MapRefreshRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dcb_map);
		this.parentTab = ((Dcb_BaoMainTab) getParent());
		this.application = ((EdjApp) getApplication()); //获取全局类
		
		this.locationText = ((TextView) findViewById(R.id.location));
		// The location line is filled only when a default city is known, and it then shows
		// tempCity.
		if (!EdjApp.getInstance().defCity.equals(""))
			this.locationText.setText("当前位置：" + EdjApp.getInstance().tempCity);

		// Hands the shared map manager from LocationHelper to the map activity before the MapView
		// is looked up and used.
		super.initMapActivity(LocationHelper.getInstance(this).getMapManager());
		this.application.applyTitleTheme(this);

		((Button) findViewById(R.id.butt_tj)).setOnClickListener(new MapNavigateClickListener(this));
		((Button) findViewById(R.id.butt_refresh)).setOnClickListener(new MapReloadClickListener(this));

		this.mapView = ((MapView) findViewById(R.id.mapview));
		this.mapView.setBuiltInZoomControls(true);

		this.mapController = this.mapView.getController();
		
		List overlays = this.mapView.getOverlays();
		
		// The custom overlay also copies each fix into EdjApp; compass and location updates are
		// switched on here and again in onResume.
		this.locationOverlay = new LocationOverlay(this, this.mapView);
		
		locationOverlay.enableCompass();
		locationOverlay.enableMyLocation();
		
		overlays.add(locationOverlay);
		
		// Centred on the last known position, when there is one, at zoom 15. The locate task
		// first runs 100 ms after creation.
		this.mapController.setZoom(15);
		GeoPoint myLocation = locationOverlay.getMyLocation();
		if (myLocation != null)
			this.mapController.setCenter(myLocation);
		this.refreshHandler.postDelayed(this.locateTask, 100L);
		
		addFooter();
		
	}

	private void addFooter() {
		// The footer sits inside the map view and is passed to every driver marker in addCarMarker
		// as its pop-up view.
		this.footerView = super.getLayoutInflater().inflate(R.layout.dj_foot_map_view, null);
		
		// The footer starts hidden.
		MapView.LayoutParams param = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, Gravity.TOP | Gravity.LEFT);
		this.mapView.addView(this.footerView, param);
		
		this.footerView.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}
	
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
			Intent myIntent = new Intent();
			myIntent.setClass(Dcb_MapViewActivity.this,
					Dcb_InfosActivity.class);
			startActivity(myIntent);
			return true;
		}
		return false;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Compass and location updates stop while the screen is paused and restart in onResume, so
	 * fixes are only written while the map is in the foreground.
	 */
	@Override
	protected void onPause() {
		this.locationOverlay.disableCompass();
		this.locationOverlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.locationOverlay.enableCompass();
		this.locationOverlay.enableMyLocation();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Back does not leave the screen; it switches the parent tab host to the first tab and
	 * refreshes the tab icons.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			parentTab.tabHost.setCurrentTab(0);
			parentTab.checkTab(0);
			parentTab.updateTabIcons(parentTab.tabHost);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void restartMain() {
		startActivity(new Intent(this, Dcb_Update.class));

		finish();
	}

	/**
	 * Driver coordinates come in as degrees times 100000, and multiplying by 10 gives the
	 * microdegree integers GeoPoint takes, latitude first. For example, latitude 3991234 becomes
	 * 39912340, or 39.91234 degrees. The point is then converted with CoordinateConvert before the
	 * marker is placed.
	 */
	public void addCarMarker(String driverName, int longitude, int latitude,
							 int idleCount, long driverId) {

		GeoPoint point = new GeoPoint(latitude * 10, longitude * 10);

		point = CoordinateConvert.fromWgs84ToBaidu(point);

		DriverTextOverlay driverMarker = new DriverTextOverlay(idleCount, this);

		driverMarker.setPoint(CoordinateConvert.bundleDecode(point));

		driverMarker.setDriverId(driverId);
		driverMarker.setText("");
		driverMarker.setCentered(false);
		// Each marker is bound to the shared footer so that a tap can show its details there.
		driverMarker.bindPopView(this.mapView, this.footerView);
		driverMarker.addMarker();

		this.mapView.getOverlays().add(driverMarker);
	}

	class LocationOverlay extends MyLocationOverlay {
		public LocationOverlay(Context context, MapView view) {
			super(context, view);
		}

		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			return super.draw(canvas, mapView, shadow, when);
		}

		/**
		 * Fixes are converted with BdLocator.baiduToMap84 and scaled by 100000 with truncation, so
		 * a longitude of 116.397 becomes 11639700.
		 */
		public void onLocationChanged(Location location) {
			
			if (location != null) {
				double[] coords = BdLocator.baiduToMap84(
						location.getLongitude(), location.getLatitude());
				
				int longitude = (int) (coords[0] * 100000.0D);
				int latitude = (int) (coords[1] * 100000.0D);
				
				// State is written only when CommonUtils.enabled is set. mapLongitude and mapLatitude
				// keep the unconverted values at the same scale.
				if (CommonUtils.enabled) {
					EdjApp.currentLongitude = longitude;
					EdjApp.currentLatitude = latitude;
					
					application.mapLongitude = ((int) (location.getLongitude() * 100000.0D));
					application.mapLatitude = ((int) (location.getLatitude() * 100000.0D));
				}
			}
			super.onLocationChanged(location);
		}
	}

	/**
	 * Copies the driver list that the list screen stored with setStepPoints and adds one marker
	 * per driver. hs holds each position already used, as a lon,lat string, so that drivers at the
	 * same spot do not hide one another.
	 */
	public void addAllMarkers() {
		EdjApp applicationContext = (EdjApp) getApplicationContext();

		List ar = new ArrayList();
		ar.addAll(applicationContext.getStepPoints());

		HashSet hs = new HashSet();

		for (int ii = 0; ii < ar.size(); ++ii) {

			String key = ((EdjDriver) ar.get(ii)).getLongitude() + ","
					+ ((EdjDriver) ar.get(ii)).getLatitude();

			// The first driver at a position gets an exact marker; each later one goes to the else
			// branch.
			if (!hs.contains(key)) {
				hs.add(key);
				
				addCarMarker(
						((EdjDriver) ar.get(ii)).getDriverName(),
						Integer.valueOf(((EdjDriver) ar.get(ii)).getLongitude())
								.intValue(),
						Integer.valueOf(((EdjDriver) ar.get(ii)).getLatitude())
								.intValue(),
						this.carIcon(Integer.valueOf(((EdjDriver) ar.get(ii))
								.getWorkStatus())), Long.valueOf(
								((EdjDriver) ar.get(ii)).getId())
								.longValue());
				
			} else {
				// 出现台与台的地点相同，需要设置一定的偏移量
				int longi = Integer.valueOf(((EdjDriver) ar.get(ii)).getLongitude());
				int lati = Integer.valueOf(((EdjDriver) ar.get(ii)).getLatitude());

				// The seed mixes the position with the driver id, so the same driver at the same
				// spot gets the same offset on every call. nextInt(600) - 300 gives -300 to 299 on
				// each axis; with a draw of 450, longitude 11639000 becomes 11639150.
				Random rand = new Random();
				rand.setSeed(longi + lati
						+ Long.valueOf(((EdjDriver) ar.get(ii)).getId()));

				 longi = longi + rand.nextInt(600) - 300;
				 lati = lati + rand.nextInt(600) - 300;

				// The shifted position is recorded too, so a later driver landing exactly on it is
				// also shifted.
				hs.add(longi + "," + lati);
				
				addCarMarker(
						((EdjDriver) ar.get(ii)).getDriverName(), longi,
						lati,
						this.carIcon(Integer.valueOf(((EdjDriver) ar.get(ii))
								.getWorkStatus())), Long.valueOf(
								((EdjDriver) ar.get(ii)).getId())
								.longValue());
			}
		}
	}

	/**
	 * Status 0 maps to car2 and any other value to car1, in line with the idle check in the list
	 * screen.
	 */
	public int carIcon(Integer status) {
		if (status.intValue() == 0)
			return R.drawable.car2;
		
		return R.drawable.car1;
	}
}
