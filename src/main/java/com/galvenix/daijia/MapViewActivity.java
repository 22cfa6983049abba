/*
 * Shows the map tab: the user's location overlay plus markers for nearby drivers and hotels, both
 * read from EdjApp. onCreate sets up the map through the map manager held by LocationHelper, zooms
 * in, centres on a fix if one exists, and posts locateRunnable after 100 ms. addMarkers turns
 * stored 1e5-scale coordinates into Baidu map points. Drivers that share a position are spread
 * apart with a repeatable random offset. The activity is expected to sit inside a DaiJiaBaoMainTab
 * parent, whose tab host the Back key uses.
 */
package com.galvenix.daijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.HotelInfo2;
import com.galvenix.location.LocationHelper;
import com.galvenix.model.DriverInfo;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.MapMarkerOverlay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class MapViewActivity extends BaseMapActivity {

 private MapView mapView;
 private MapController mapController;
 private MyLocationOverlay myLocationOverlay;

 private Menu menu;

 EdjApp application;
 /**
  * Created during construction on the main thread, so runnables posted to it run on the UI thread.
  */
 private Handler refreshHandler = new Handler();

 private Runnable locateRunnable = new MapRefreshTask(this);
 /**
  * Cast from getParent in onCreate. Hosting under another parent throws ClassCastException, and
  * having no parent makes onKeyDown fail with NullPointerException.
  */
 DaiJiaBaoMainTab mainTab;
 public View footerView;
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.map);
 
  mainTab = (DaiJiaBaoMainTab)getParent();
  application = (EdjApp) this.getApplication();

  // The map manager comes from the LocationHelper singleton, so this map shares it with the
  // location code.
  super.initMapActivity(LocationHelper.getInstance(this).getMapManager());

  application.applyTitleTheme(this);
  Button btnTj = (Button) findViewById(R.id.butt_tj);
  btnTj.setOnClickListener(new MapShareClickListener(this));

  Button btnRefresh = (Button)findViewById(R.id.butt_refresh);
  btnRefresh.setBackgroundResource(R.drawable.dw_home_btn);
  btnRefresh.setText(R.string.refresh); 
  btnRefresh.setOnClickListener(new MapActionClickListener(this));

  mapView = (MapView) findViewById(R.id.mapview);
  mapView.setBuiltInZoomControls(true);
  mapController = mapView.getController();
  
  mapView.getOverlays();
  //添加定位mark
  myLocationOverlay = new MyLocationOverlay(MapViewActivity.this,mapView);
  // Compass and location updates start here and are paused in onPause and restarted in onResume.
  myLocationOverlay.enableCompass();
  myLocationOverlay.enableMyLocation();
  mapView.getOverlays().add(myLocationOverlay);
  mapController.setZoom(15);
  GeoPoint gp;
  // getMyLocation returns null before the first fix; the map is then not centred here.
  gp = myLocationOverlay.getMyLocation();
  if (gp != null) {
   mapController.setCenter(gp);
  }
  // Runs MapRefreshTask once, 100 ms after setup, on refreshHandler.
  refreshHandler.postDelayed(locateRunnable, 100);
  
  addFooterView();
 }

 private void addFooterView() {
  //获取布局
  LayoutInflater inflater = getLayoutInflater();
  // The footer is placed on the map with a null GeoPoint and top-left alignment.
  footerView = inflater.inflate(R.layout.dj_foot_map_view, null);
  //设置自定义layout
  mapView.addView(footerView,
    new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
    MapView.LayoutParams.WRAP_CONTENT, null, Gravity.LEFT | Gravity.TOP));
  // It starts hidden; addMarker hands it to each driver marker through setPopup.
  footerView.setVisibility(View.GONE);
 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  this.menu = menu;
   MenuInflater mif = getMenuInflater();
   mif.inflate(R.menu.menu1, menu);
   return true;
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
	 boolean result = false;
	 //退出程序
	 if (item.getItemId() == R.id.quit) {
		 CommonUtils.exitApp(MapViewActivity.this);
		 result = true;
	 } else if (item.getItemId() == R.id.portal) {
		 Intent portalIntent = new Intent(MapViewActivity.this, Update.class);
		 startActivity(portalIntent);
		 finish();
		 result = true;
	 } else if (item.getItemId() == R.id.infos) {
		 //查看详细
		 Intent newServiceIntent = new Intent();
		 newServiceIntent.setClass(MapViewActivity.this, DJ_InfosActivity.class);
		 startActivity(newServiceIntent);
		 result = true;
	 }
	 return result;
 }

 @Override
 protected void onDestroy() {
   super.onDestroy();
 }

 @Override
 protected void onPause() {
   // Stops sensor and location updates while the map is not in the foreground; onResume turns them
   // back on.
   myLocationOverlay.disableCompass();
   myLocationOverlay.disableMyLocation();
   super.onPause();
 }

 @Override
 protected void onResume() {
   super.onResume();
   myLocationOverlay.enableCompass();
   myLocationOverlay.enableMyLocation();
 }

 @Override
 protected void onStart() {
   super.onStart();
 }

 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 boolean result = false;
	 //总是执行回到首页的动作。
	 if (keyCode == KeyEvent.KEYCODE_BACK) {
		 // Back switches the parent to tab 0 and refreshes its icons. Returning true keeps this
		 // activity from finishing.
		 mainTab.tabHost.setCurrentTab(0);
		 mainTab.selectTab(0);
		 mainTab.updateTabIcons(mainTab.tabHost);
		 result= true;
	 } else {
		 result = super.onKeyDown(keyCode, event);
	 }
	 return result;
 }

 @Override
 protected void onStop() {
   super.onStop();
 }

 public void addMarker(String city2, int longitude,
   int latitude, int icon, long driverId) {

  // Inputs are in the 1e5 scale, and multiplying by 10 gives the microdegrees GeoPoint expects,
  // for example 1234567 becomes 12345670, which is 12.34567 degrees. That WGS84 point is then
  // converted to Baidu coordinates.
  GeoPoint p = CoordinateConvert.bundleDecode(CoordinateConvert.
          fromWgs84ToBaidu
          (new GeoPoint((int)(latitude*10), (int)(longitude*10))));

  MapMarkerOverlay pointOverlay = new MapMarkerOverlay(icon, MapViewActivity.this);

  pointOverlay.setPoint(p);
  // The driver id is stored through the marker's hotel-id setter.
  pointOverlay.setHotelId(driverId);
  pointOverlay.setTitle("");
  // Driver markers have no title or label offset, and they are linked to footerView as their
  // popup.
  pointOverlay.setShouldOffsetLabel(false);
  pointOverlay.setPopup(mapView, footerView);
  pointOverlay.addMarker();
  mapView.getOverlays().add(pointOverlay);
 }

 public void addBubbleMarker(String city2, int longitude,
   int latitude, int icon, long driverId) {

  // Uses the same conversion as addMarker, but the marker carries the given name as its title,
  // offsets its label, and has no popup.
  GeoPoint p = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int)(latitude*10), (int)(longitude*10))));

  MapMarkerOverlay pointOverlay = new MapMarkerOverlay(icon, MapViewActivity.this);

  pointOverlay.setPoint(p);
  pointOverlay.setHotelId(driverId);
  pointOverlay.setTitle(city2);
  pointOverlay.setShouldOffsetLabel(true);

  pointOverlay.addMarker();
  mapView.getOverlays().add(pointOverlay);
 }

 @Override
 protected boolean isRouteDisplayed() {
  return false;
 }

 public void addMarkers() {

  EdjApp app = (EdjApp) getApplicationContext();
  // Drivers are copied into a local list before the loop runs.
  List<DriverInfo> drivers = new ArrayList<DriverInfo>();
  //（附近代驾员列表）
  drivers.addAll(app.getRoutePoints());
  // Keys are "longitude,latitude" strings, so only exact string matches count as the same
  // position.
  HashSet<String> positNameSet = new HashSet<String>();
  for (int i = 0; i < drivers.size(); i++) {
   String iPosit = "" + drivers.get(i).getLongitude() + "," + drivers.get(i).getLatitude();
   // The first driver at a position is placed exactly. Each later driver at the same key gets an
   // offset.
   if (!positNameSet.contains(iPosit)) { // 经度和纬度都没有重复，继续加入
    positNameSet.add(iPosit);
    addMarker(
      drivers.get(i).getDriverName(),
      Integer.valueOf(drivers.get(i).getLongitude()).intValue(),
      Integer.valueOf(drivers.get(i).getLatitude()).intValue(),
      iconForStatus(Integer.valueOf(drivers.get(i).getWorkStatus())),
      Long.valueOf(drivers.get(i).getId().longValue()).longValue());
   } else { // 位置重复时加入随机偏移以示区别
    int randomX = Integer.valueOf(drivers.get(i).getLongitude()).intValue();
    int randomY = Integer.valueOf(drivers.get(i).getLatitude()).intValue();
    Random rand = new Random();
    // The seed is the position plus the driver id, so a given driver gets the same offset every
    // time addMarkers runs.
    rand.setSeed(randomX + randomY + Long.valueOf(drivers.get(i).getId().longValue()).longValue());

    // nextInt(600) - 300 gives an offset from -300 to 299 in the 1e5 scale (under 0.003 degrees).
    // For example, longitude 1234567 with a draw of 450 becomes 1234717.
    randomX = randomX + rand.nextInt(600) - 300;
    randomY = randomY + rand.nextInt(600) - 300;
    // The offset position is recorded too, so a later driver landing exactly there is also moved.
    positNameSet.add(""+randomX+","+randomY);
    addMarker(
      drivers.get(i).getDriverName(),
      randomX,
      randomY,
      iconForStatus(Integer.valueOf(drivers.get(i).getWorkStatus())),
      Long.valueOf(drivers.get(i).getId().longValue()).longValue());
   }
  }
  ArrayList<HotelInfo2> hotels = EdjApp.getInstance().getRouteList();
  HashSet<String> positNameSet2 = new HashSet<String>();
  // A null or empty hotel list adds no hotel markers.
  if(hotels!=null&&hotels.size()>0){
   for (HotelInfo2 hotel: hotels) {
    String iPosit2 = "" + hotel.getLongitude() + "," + hotel.getLatitude();
    if (!positNameSet2.contains(iPosit2)) { // 经度和纬度都没有重复，继续加入
     positNameSet2.add(iPosit2);
    } else {
     positNameSet2.add("" + hotel.getLongitude() + "," + hotel.getLatitude());
    }
    // Every hotel gets a bubble marker at its exact position, with no offset even when positions
    // repeat.
    addBubbleMarker(
      hotel.getName(),
      Integer.valueOf(hotel.getLongitude()).intValue(),
      Integer.valueOf(hotel.getLatitude()).intValue(),
      R.drawable.hotel_icon,
      hotel.getId().longValue());
   }
  }
  
 }

 /**
  * Status 0 uses icon w0 and any other value uses w1. A null status throws NullPointerException on
  * unboxing.
  */
 public int iconForStatus(Integer status) {
  int iconId = R.drawable.w1;
  if (status.intValue() == 0) {
   iconId = R.drawable.w0;
  }

  return iconId;
 }

 /**
  * Finishing after starting Update means Back from Update does not return to this map.
  */
 public void openUpdate() {
  Intent ret = new Intent(MapViewActivity.this, Update.class);
  MapViewActivity.this.startActivity(ret); 
  MapViewActivity.this.finish();
 }
}
