/*
 * Shows the user's own position on a Baidu map, using coordinates and type codes from
 * app.userDetail. onCreate converts the stored position to a Baidu point and starts a
 * reverse-geocode lookup whose results go to MyMapSearchListener. It also labels the location GPS
 * or LBS, copies the position into the app's profile fields and places a single self marker.
 * onResume centers on the profile coordinates read through application. ServerFetchTask logs in by
 * user key off the UI thread and reports the outcome to myMapHandler as message code 2, 3 or 5.
 */
package com.galvenix.daijiabao;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.util.CommonUtils;

public class DW_MyMapViewActivity extends BaseMapActivity {
    
    MapController mapController;
    MapView mapView;
    TextView timeTextView;
    ProgressBar loadProgressBar;
    MKSearch geoSearch;

    EdjApp application;

    
    private final int gpsCode=2;
    private final int lbsCode=3;
    private ProgressDialog progressDialog;
    private Button changeUserButton;
    private Menu optionsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dw_map);
        
        loadProgressBar = (ProgressBar) findViewById(R.id.load_progressBar);
        loadProgressBar.setVisibility(View.GONE);
        
        application = (EdjApp) getApplication();
        // Registers the map manager with the base class before MKSearch.init uses the same manager
        // below.
        super.initMapActivity(LocationHelper.getInstance(app).getMapManager());
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }  
        //初始化搜索
        geoSearch=new MKSearch();
        geoSearch.init(LocationHelper.getInstance(app).getMapManager(), new MyMapSearchListener(this));
        // secondNum serves as latitude and secondName as longitude, each multiplied by 10 for
        // GeoPoint.
        int gt=app.userDetail.getSecondNum().intValue()*10;
        int ug=app.userDetail.getSecondName().intValue()*10;
        GeoPoint gPoint82=new GeoPoint(gt,ug);
        GeoPoint geoPoint=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(gPoint82));
        
        if (CommonUtils.debugMode) {
            System.out.println("dw_坐标//////" + gt+":"+ug);
        }
        
        // Results of the lookup are delivered to the listener passed to init, not returned here.
        geoSearch.reverseGeocode(geoPoint);
        //设置类型
        timeTextView=(TextView) this.findViewById(R.id.time_textview);
        timeTextView.setVisibility(View.VISIBLE);
        // getThirdName supplies the type code: 0 shows GPS and any other value LBS.
        timeTextView.setText(getLocationType(app.userDetail.getThirdName()));
        
        Button checkPhoneButton = (Button) this.findViewById(R.id.butt_tj);
        Button pickDateButton = (Button) this.findViewById(R.id.butt_refresh);
        checkPhoneButton.setOnClickListener(new MyMapLocateClickListener(this));
        pickDateButton.setVisibility(View.GONE);
        View changeUserLayout = this.findViewById(R.id.changuser_layout);
        changeUserLayout.setVisibility(View.VISIBLE);
        changeUserLayout.setOnClickListener(new MyMapRefreshClickListener(this));
        changeUserButton = (Button) this.findViewById(R.id.changeuser_button);
        changeUserButton.setOnClickListener(new MyMapQueryClickListener(this));
        
        mapView = (MapView) this.findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();
        mapView.getOverlays();
        
        // 打开地图显示自己的位置和本地参数中的当前位置一致
        app.profileLongitude= app.userDetail.getSecondName().intValue();
        app.profileLatitude=app.userDetail.getSecondNum().intValue();
        
        String robotName = "我自己";
        // x is longitude and y latitude here; addSelfMarker swaps them into GeoPoint order, which
        // gives the same point as the reverse geocode above.
        addSelfMarker(robotName, app.profileLongitude, app.profileLatitude,getMarkerIcon(app.userDetail.getFourthNum()),
                0L);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.optionsMenu=menu;
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.dw_menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.quit) {
            com.galvenix.util.CommonUtils.exitApp(this);
            return true;
        } else if (item.getItemId() == R.id.portal) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            unRegisterManager.openPortal();
            return true;
        } else if (item.getItemId() == R.id.infos) {
            Intent intent = new Intent();
            intent.setClass(this, DW_InfosActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Latitude goes first and both values are scaled by 10 before the conversion from WGS84 to
        // Baidu coordinates.
        GeoPoint gPoint82=new GeoPoint(application.profileLatitude*10,application.profileLongitude*10);
        GeoPoint geoPoint=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(gPoint82));
        mapController.setZoom(13);
        mapController.setCenter(geoPoint);
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the app from this screen instead of switching tabs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            com.galvenix.util.CommonUtils.exitApp(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * 添加自己位置
     */
    public void addSelfMarker(String title,int x,int y,int imgId,long driverId){
        // Unlike route markers, this overlay shows driver info and is not bound to a foot view;
        // onCreate passes 0 as the driver id.
        GeoPoint gPoint82=new GeoPoint(y*10,x*10);
        GeoPoint geoPoint=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(gPoint82));
        com.galvenix.util.DriverOverlay pop=new com.galvenix.util.DriverOverlay(imgId,this);
        pop.setLocation(geoPoint);
        pop.setDriverId(driverId);
        pop.setTitle(title);
        pop.setShowDriverInfo(true);
        pop.addLocationItem();
        mapView.getOverlays().add(pop);
    }
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }
    
    /**
     * 耗时操作
     *
     */
    class ServerFetchTask extends AsyncTask<String, Integer, String> {
        /**
         * Stored but not read in this class; the constructor also shows the progress bar on the
         * calling thread.
         */
        Context context;

        public ServerFetchTask(Context context) {
            this.context = context;
            loadProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }

        protected String fetchInBackground(String... params) {
            String responseText = com.galvenix.util.DjApi.loginByUserkey();
            // A response longer than 3 characters without <html> sends code 2, one that contains
            // <html> sends code 5, and null or 3 characters or fewer sends code 3. A 2-character
            // reply, for example, gives code 3, and the raw text, possibly null, travels as
            // msg.obj.
            if((null != responseText)&&(responseText.length()>3)){
                if(!responseText.contains("<html>")){//判断获取到的是不是html
                    Message msg = myMapHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = responseText;
                    myMapHandler.sendMessage(msg);
                }else{
                    Message msg = myMapHandler.obtainMessage();
                    msg.what = 5;
                    msg.obj = responseText;
                    myMapHandler.sendMessage(msg);
                }
            }else{
                Message msg = myMapHandler.obtainMessage();
                msg.what = 3;
                msg.obj = responseText;
                myMapHandler.sendMessage(msg);
            }
            
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            onPostResult(result);
        }

        protected void onPostResult(String result) {
            super.onPostExecute(result);
        }
    }
    
    /**
     * Built with this activity at construction time, so it exists before any task posts to it.
     */
    Handler myMapHandler=new MyMapHandler(this);
    
    
    
    /**
     * type == 4 unboxes the Integer, so null throws; 4 picks the baby icon and any other value the
     * old-man icon.
     */
    public int getMarkerIcon(Integer type){
        if (type == 4) {           
                return R.drawable.dw_baby; 
        }
        return R.drawable.dw_oldman;
    }
    
    public String getLocationType(Integer type){
        if(type==0){
            return "GPS";
        }
        return "LBS";
    }
    
}
