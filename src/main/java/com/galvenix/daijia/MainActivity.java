/*
 * Shows the home list of nearby drivers and keeps the user's position and city in the shared
 * EdjApp fields. onCreate registers the location listener and builds the list. If no position or
 * city is stored yet, it shows a progress dialog and waits for the location broadcast. Otherwise
 * it asks for drivers at once through requestNearbyDrivers, whose response goes to
 * requestCallback. LocationReceiver handles the first successful broadcast: it stores the position
 * and city, saves the city to preferences, and then sends the request. DriverAdapter draws one row
 * per entry in drivers, with distance and arrival estimates measured from the stored position.
 */
package com.galvenix.daijia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.model.DriverInfo;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseUpdateActivity {

 /**
  * Backing list for DriverAdapter: getCount and getView read from it by position, so it must not
  * change size while the list is drawing.
  */
 List<DriverInfo> drivers = new ArrayList<DriverInfo>();
 Button btnTj, btnRefresh;
 TextView hintEmpty;
 ListView listView;
 private Menu menu;
 
 /**
  * startTime is set to the wall-clock time in milliseconds when onCreate runs.
  */
 long startTime, lastTime;

 private LocationReceiver receiver;
 private Boolean loaded = false;
 /**
  * Only the first location broadcast stores a position and triggers a request. Once this is true,
  * later "ok" and "failed" broadcasts are both ignored.
  */
 boolean cityResolved = false;
 int currentPage = 1;
 int pageSize = 10;
 boolean loadEnabled = true;
 View footerView;
 View progressView;
 DriverAdapter adapter;
 TextView updateButton;

 
 /**
  * Receives the response to every requestNearbyDrivers call; it is built with this activity so it
  * can reach the activity's state.
  */
 ResponseCallback requestCallback = new MainDriverCallback(this);
 /** Added to LocationHelper in onCreate and removed again in onDestroy. */
 LocationHelper.StateListener locationListener = new LocationStateListener(this);

 Handler handler = new MainHandler(this);

 @Override
 public void onCreate(Bundle savedInstanceState) {

  DebugLog.log("daijia");
  LocationHelper.getInstance(app).addListener(locationListener);
  
  super.onCreate(savedInstanceState);
  // Taken after super.onCreate, so it marks when the home screen itself starts building.
  startTime = System.currentTimeMillis();
  
  setContentView(R.layout.vlist);

  btnTj = (Button) findViewById(R.id.butt_tj);
  btnRefresh = (Button)findViewById(R.id.butt_refresh);
  hintEmpty = (TextView)findViewById(R.id.mlist_hint_empty);
  hintEmpty.setText(R.string.drivernotfound);
  app.applyTitleTheme(this);

  LayoutInflater inflater = LayoutInflater.from(this);
  listView = (ListView) findViewById(R.id.list1);
  // Inflated with a null parent, so the footer's root layout params take effect only once it is
  // attached to a parent.
  footerView = inflater.inflate(R.layout.dj_list_footer, null);
  updateButton = (TextView) footerView.findViewById(R.id.updata_button);
  updateButton.setText(R.string.updata_bt_driver);
  updateButton.setVisibility(View.INVISIBLE);
  progressView = footerView.findViewById(R.id.Progress_view);

  adapter = new DriverAdapter(this);
  listView.setAdapter(adapter);
  
  // A coordinate of exactly 0 or an empty defCity counts as "no position yet". In that case the
  // dialog stays up until LocationReceiver stores a position and calls requestNearbyDrivers.
  // defCity must be non-null here, or equals throws NullPointerException.
  if(EdjApp.currentLatitude == 0 || EdjApp.currentLongitude == 0 || app.defCity.equals("") )
	  ProgressHelper.show(this, "正在定位中...");
  else
	  requestNearbyDrivers();

  btnTj.setOnClickListener(new ShareClickListener(this));

  btnRefresh.setBackgroundResource(R.drawable.dw_home_btn);
  btnRefresh.setText(R.string.refresh);
  btnRefresh.setOnClickListener(new UpdateClickListener(this));
  
  // Registered only when the app is not paused and no receiver exists. onStart runs the same
  // guarded code, so the non-null check keeps the receiver from being registered twice.
  if (!app.isPause && receiver == null) {
	   receiver = new LocationReceiver();
	
	   IntentFilter filter = new IntentFilter();
	   // Both actions reach LocationReceiver.onReceive, which tells them apart by comparing the
	   // action string.
	   filter.addAction("com.djb.app.get.ok");
	   filter.addAction("com.djb.app.get.failed");
	   registerReceiver(receiver, filter);
  }
 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  // Keeps the menu for later access; returning true makes the inflated menu appear.
  this.menu = menu;
   MenuInflater mif = getMenuInflater();
   mif.inflate(R.menu.menu1, menu);
   return true;
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
	 // Stays false for unknown item ids, so the framework goes on dispatching the item.
	 boolean result = false;
	 if (item.getItemId() == R.id.quit) {
		 CommonUtils.exitApp(MainActivity.this);
		 result = true;
	 } else if (item.getItemId() == R.id.portal) {
		 Intent i = new Intent(MainActivity.this, Update.class);
		 startActivity(i);
		 // Finishing here means Back from the Update screen does not return to this list.
		 finish();
		 result = true;
	 } else if (item.getItemId() == R.id.infos) {
		 Intent i = new Intent(MainActivity.this, DJ_InfosActivity.class);
		 startActivity(i);
		 result = true;
	 }
	 return result;
 }

 /**
  * Requests one page of drivers near the stored position, currentPage of pageSize (page 1 of 10 at
  * start). Coordinates are sent as integer strings in the 1e5 scale, currentLongitude as lon
  * and currentLatitude as lat. The result arrives in requestCallback.
  */
 final void requestNearbyDrivers() {
  RequestParams params = new RequestParams();
  // Both values are the integer EdjApp fields turned into decimal strings, so no decimal point is
  // sent.
  params.put("lon", ""+EdjApp.currentLongitude);
  params.put("lat", ""+EdjApp.currentLatitude);
  params.put("ct", "0");
  params.put("city", app.defCity);
  params.put("userkey", app.deviceId);
  params.put("v", CommonUtils.djVersion);
  params.put("currentpage", ""+currentPage);
  params.put("pagenum", ""+pageSize);
  params.put("type", ""+0);
  // requestCallback is shared across calls, so each response is handled by the same object
  // whatever page was asked for.
  DjApi.getMapListV2(app.requestClient,params,requestCallback);
 }

 @Override
 protected void onStart() {
  super.onStart();
  // onStop unregisters the receiver, so it is registered again whenever the screen comes back.
  if (receiver == null) {
	   receiver = new LocationReceiver();

	   IntentFilter filter = new IntentFilter();
	   filter.addAction("com.djb.app.get.ok");
	   filter.addAction("com.djb.app.get.failed");
	   registerReceiver(receiver, filter);
  }
 }

 @Override
 protected void onRestart() {
  if(CommonUtils.debugMode)System.out.println("main onrestart");
  super.onRestart();
 }

 @Override
 protected void onResume() {
  // When the network is down no response will dismiss the locating dialog, so it is closed here
  // instead.
  if (CommonUtils.isNetworkUnavailable(MainActivity.this)){
    ProgressHelper.dismiss();
  }
  super.onResume();
 }

 @Override
 protected void onPause() {
  if(CommonUtils.debugMode)System.out.println("main onPause");
  super.onPause();
 }

 @Override
 protected void onStop() {
  if(CommonUtils.debugMode)System.out.println("mif (EdjTools.isDebug)SystemStop");
  
  // Unregistering a receiver that is not registered throws IllegalArgumentException. The null
  // check avoids that, and nulling the field lets onStart register a new one.
  if(receiver != null){
	  unregisterReceiver(receiver);
	  receiver = null;
  }
  super.onStop();
 }

 @Override
 protected void onDestroy() {
  if(CommonUtils.debugMode)System.out.println("main onDestroy");
  // Closes any dialog still showing so it does not outlive the activity's window.
  ProgressHelper.dismiss();
  LocationHelper.getInstance(app).removeListener(locationListener);

  super.onDestroy();
 }

 @Override
 protected void onSaveInstanceState(Bundle outState) {
  if(CommonUtils.debugMode)System.out.println("main onSaveInstanceState");
  super.onSaveInstanceState(outState);
 }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result = false;
	// Back exits the whole app through CommonUtils.exitApp instead of just finishing this screen;
	// returning true consumes the key.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		CommonUtils.exitApp(MainActivity.this);
		result = true;
	} else {
		result = super.onKeyDown(keyCode, event);
	}
	
	return result;
}

class LocationReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
	  Log.i("MainActivity", "main LocationReceiver");

   if (intent.getAction().equals("com.djb.app.get.ok")) {//广播到达
    // The "location" extra is later cast to android.location.Location. Any other Parcelable type
    // would throw ClassCastException, and a missing extra takes the default branch.
    Parcelable location = intent.getParcelableExtra("location");
    String city = intent.getStringExtra("location.city");
    String street = intent.getStringExtra("location.street");
    // Setting the flag first means a repeated "ok" broadcast cannot trigger a second store or
    // request.
    if (!cityResolved) {
    	cityResolved = true;
    	

      int latitude = 0, longitude = 0;
      if(location != null){
       Location l = (Location) location;
       // Degrees are scaled by 1e5 and truncated toward zero, for example 12.345678 becomes
       // 1234567.8 and then 1234567.
       latitude = (int) (l.getLatitude() * 1e5);
       longitude = (int) (l.getLongitude() * 1e5);
      } else {
       //没有获取到经纬度，默认设置到北京位置 (stored below, in the 1e5 scale)
       latitude = 3990593;
       longitude = 11621206;
       city = "北京市";
       street = "";
      }
      if(CommonUtils.debugMode)System.out.println("locatton google:" + latitude + ":" + longitude + ":" + city + ":" + street);

      // The street and city are taken straight from the intent extras and can be null if the
      // sender left them out.
      EdjApp.getInstance().tempCity = street;
      EdjApp.getInstance().defCity = city;
      EdjApp.currentLatitude = latitude;
      EdjApp.currentLongitude = longitude;
      // The map centre starts at the same point as the list's reference position.
      EdjApp.getInstance().mapLongitude = EdjApp.currentLongitude;
      EdjApp.getInstance().mapLatitude = EdjApp.currentLatitude;
      
      // commit writes synchronously, so the city is saved before the request goes out.
      EdjApp.getInstance().prefsEditor.putString("defValue.city", EdjApp.getInstance().defCity);
      EdjApp.getInstance().prefsEditor.commit();
      // Runs after the EdjApp fields are updated, so the request uses the position and city just
      // stored.
      requestNearbyDrivers();
     
    }
   }
   // On failure before any success, no request is made. The existing defCity is saved again and
   // the location-disabled dialog is shown in place of the progress dialog.
   if (intent.getAction().equals("com.djb.app.get.failed")) {
    if(CommonUtils.debugMode)System.out.println("locatton google fail");
    if (!cityResolved) {
     ProgressHelper.dismiss();
     EdjApp.getInstance().prefsEditor.putString("defValue.city", EdjApp.getInstance().defCity);
     EdjApp.getInstance().prefsEditor.commit();
     CommonUtils.showLocationDisabledDialog(MainActivity.this);
    }
   }
  }
 }

 public class DriverAdapter extends BaseAdapter {

  final MainActivity activity = MainActivity.this;
  private LayoutInflater inflater;

  public DriverAdapter(Context context) {
   this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
   if (drivers.size() == 0)
    return 0;
   return drivers.size();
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
   ViewHolder holder;
   // Each inflated row is looked up once and its views are cached in a ViewHolder stored as the
   // tag. Recycled rows reuse that holder.
   if (convertView == null) {
    holder = new ViewHolder();
    convertView = inflater.inflate(R.layout.driver_list_item, null);
    holder.avatar = (HeadImageView) convertView.findViewById(R.id.imageView1);
    holder.nameText = (TextView) convertView.findViewById(R.id.textView1);
    holder.statusText = (TextView) convertView.findViewById(R.id.textView2);
    holder.distanceText = (TextView) convertView.findViewById(R.id.textView3);
    holder.arriveText = (TextView) convertView.findViewById(R.id.textView4);
    holder.peopleText = (TextView) convertView.findViewById(R.id.textView5);
    holder.ageText = (TextView) convertView.findViewById(R.id.textView6);
    holder.orderButton = (Button) convertView.findViewById(R.id.button1);
    convertView.setTag(holder);
   } else{
    holder = (ViewHolder)convertView.getTag();
   }
   // The photo URL is the fixed media base plus the driver's small-photo path. The default image
   // is set on every bind because rows are recycled.
   String url = "http://media.app.example/" + drivers.get(position).getSmallPhoto();
   String ver = (drivers.get(position).getPhotoVersion());
   holder.avatar.setDefaultImage(R.drawable.icon);
   holder.avatar.loadImage(url, position, listView, ver);
   // getWorkStatus must be a numeric string, or parseInt throws. 0 shows the idle label with an
   // enabled order button; any other value shows "in service" with the button disabled.
   if(Integer.parseInt(drivers.get(position).getWorkStatus())==0){
    holder.statusText.setText("空闲");
    holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
    holder.orderButton.setBackgroundResource(R.drawable.btn_background1);
    holder.orderButton.setTextColor(Color.BLACK);
    holder.orderButton.setEnabled(true);
   }else{
    holder.statusText.setText("服务中");
    holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
    holder.orderButton.setBackgroundResource(R.drawable.dj_buttonbg02);
    holder.orderButton.setEnabled(false);
   }
   holder.nameText.setText(drivers.get(position).getDriverName());
   String driverLongitude = drivers.get(position).getLongitude();
   String driverLatitude = drivers.get(position).getLatitude();
   // Driver coordinates arrive as strings and are parsed with Long.parseLong, which throws on null
   // or non-numeric text. They are compared with the stored integer position, and the same four
   // values feed the arrival estimate.
   String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(driverLongitude), Long.parseLong(driverLatitude));
   holder.distanceText.setText(distance + "公里  ");
   String arriveTime = CommonUtils.estimateMinutes(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(driverLongitude), Long.parseLong(driverLatitude));
   holder.arriveText.setText(arriveTime + "到达 ");
   String origin = drivers.get(position).getOrigin();
   // The origin is passed through CommonUtils.normalizeCity before the suffix is added.
   origin = CommonUtils.normalizeCity(origin);
   holder.peopleText.setText(origin + "人");
   holder.ageText.setText("驾龄" + drivers.get(position).getDriveYears() + "年");
   String mobile = drivers.get(position).getMobile();
   String coopId = drivers.get(position).getCoopId();
   String did = drivers.get(position).getId()+"";
   DriverInfo info = drivers.get(position);
   // When CommonUtils.isDaijia is false, the order button text is white at size 15; when true, the
   // text style is left as it is.
   if(!CommonUtils.isDaijia(MainActivity.this)){
    holder.orderButton.setTextColor(Color.WHITE);
    holder.orderButton.setTextSize(15);
   }
   // New listeners are attached on each bind, so a recycled row always calls or opens the driver
   // it currently shows.
   holder.orderButton.setOnClickListener(new PhoneCallClickListener(this,mobile,did,coopId));
   convertView.setOnClickListener(new DriverDetailClickListener(this,info));
   return convertView;
  }
 }

 /**
  * Holds the views of one list row so getView can fill them without repeated findViewById lookups.
  */
 public final class ViewHolder {
  public HeadImageView avatar;
  public TextView nameText;
  public TextView statusText;
  public TextView distanceText;
  public TextView arriveText;
  public TextView peopleText;
  public TextView ageText;
  public Button orderButton;
 }

}
