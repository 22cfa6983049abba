/*
 * Displays one day's recorded track on a Baidu map inside a tab of DW_DaiJiaBaoMainTab. onCreate
 * sets queryDate to today and starts RouteLoadTask, which fetches that day's GpsPoint list for the
 * current user off the UI thread. It also centers the map on the application's stored coordinates.
 * The fetched list is posted to mapTrackHandler. addPoints turns such a list into DriverOverlays
 * plus numbered label views through addRouteMarker, and every overlay shares footView as its
 * panel. showDatePicker offers a wheel of today and the 30 days before it, and Back returns the
 * parent to its first tab.
 */
package com.galvenix.daijiabao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.galvenix.activity.BaseMapActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.GpsPoint;
import com.galvenix.daijiabao2.R;
import com.galvenix.location.LocationHelper;
import com.galvenix.wheel.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class DW_MapViewActivity extends BaseMapActivity {
    
    MapController mapController;
    MapView mapView;
    TextView timeTextView;
    ProgressBar loadProgressBar;
    
    String queryDate ;
    View dateDialogView;
    LayoutInflater inflater;

    EdjApp application;
    
    DW_DaiJiaBaoMainTab mainTab;
    
    private ProgressDialog progressDialog;
    private Menu optionsMenu;
    /**
     * Each overlay receives this list by reference through setDriverList, and onResume centers on
     * its first entry when it has one.
     */
    ArrayList<GpsPoint> points=new ArrayList<GpsPoint>();
    /**
     * Every label view that addRouteMarker creates is appended here, in creation order.
     */
    ArrayList<View> pointViews=new ArrayList<View>();
    boolean loaded = false;
    // true while the day wheel is scrolling (MapWheelScrollListener)
    boolean pending = false;
    /**
     * Panel that addFootView attaches to the bottom center of the map, hidden at first, and that
     * is handed to each overlay in bindMapView.
     */
    public View footView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dw_map);
        
        loadProgressBar = (ProgressBar) findViewById(R.id.load_progressBar);
        loadProgressBar.setVisibility(View.GONE);
        
        application = (EdjApp) getApplication();
        mainTab = (DW_DaiJiaBaoMainTab) getParent();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Gives the shared map manager from LocationHelper to the base map activity before any map
        // calls below.
        super.initMapActivity(LocationHelper.getInstance(this).getMapManager());
        
        try {
        	Date date = new Date(); 
            SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyy-MM-dd");
            // Today in yyyy-MM-dd form; RouteLoadTask reads queryDate when it runs, so it has to
            // be set before the task is started further down.
            queryDate = formatter.format(date);
		} catch (Exception e) {
		}
        
        timeTextView=(TextView) this.findViewById(R.id.time_textview);
        timeTextView.setVisibility(View.VISIBLE);
        
        Date date = new Date(); 
        SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyy-MM-dd");
        // The label shows the same day that queryDate holds.
        timeTextView.setText(formatter.format(date));
        
        Button checkPhoneButton = (Button) this.findViewById(R.id.butt_tj);
        Button focusListButton = (Button) this.findViewById(R.id.changeuser_button);
        checkPhoneButton.setVisibility(View.VISIBLE);
        checkPhoneButton.setOnClickListener(new MapShareClickListener(this));
        focusListButton.setOnClickListener(new MapCategoryClickListener(this));
        
        Button pickDateButton = (Button) this.findViewById(R.id.butt_refresh);
        pickDateButton.setOnClickListener(new MapOpenClickListener(this));
        mapView = (MapView) this.findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();
        // The constructor runs here on the UI thread and shows the progress bar. The fetched list
        // arrives later as a message through mapTrackHandler.
        new RouteLoadTask(this).execute("");

        //设置地图显示当前位置
        int x=application.mapLatitude;
        int y=application.mapLongitude;
        // Stored coordinates are multiplied by 10 before building the GeoPoint, whose arguments
        // are latitude then longitude in millionths of a degree.
        GeoPoint gPoint81=new GeoPoint(x*10, y*10);
        GeoPoint geoPoint=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(gPoint81));//转换成百度坐标
        // onResume later re-centers at zoom 14 once points has a first entry.
        mapController.setZoom(15);
        mapController.setCenter(geoPoint);
        // Must come after mapView is assigned above, because addFootView adds its view to mapView.
        this.addFootView();

    }
    
    /**
     * Inflates the panel and adds it to mapView with a null geo point, so bottom-center gravity
     * places it rather than a map coordinate; it is added hidden.
     */
    private void addFootView(){
        LayoutInflater inflater=super.getLayoutInflater();
        footView=inflater.inflate(R.layout.dw_foot_map_view, null);
        MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, null, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mapView.addView(footView,params);
        footView.setVisibility(View.GONE);
    }
    
    /**
     * Builds a dialog around one day wheel fed by DayWheelAdapter; the calendar, adapter and wheel
     * go to DatePickConfirmListener for the OK button, while cancel goes to DialogDismissListener.
     */
    public void showDatePicker() {
        inflater = LayoutInflater.from(this);
        dateDialogView = inflater.inflate(R.layout.dw_multiple_select_dialog, null);

        // Holds the moment the dialog opens; the adapter offsets clones of it and never changes
        // it.
        final Calendar calendar = Calendar.getInstance(Locale.US);

        final WheelView day = (WheelView) dateDialogView.findViewById(R.id.day);
        final DayWheelAdapter dayAdapter = new DayWheelAdapter(this, calendar);
        day.setViewAdapter(dayAdapter);
        day.addScrollingListener(new MapWheelScrollListener(this));
        // Item 29 maps to day offset 29 - 30 = -1 in DayWheelAdapter, so the wheel opens on the
        // day before today; item 30 is today.
        day.setCurrentItem(29);

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("选择日期");
        dialog.setButton("确定", new DatePickConfirmListener(this, calendar, dayAdapter, day));
        dialog.setButton2("取消", new DialogDismissListener(this));
        dialog.setView(dateDialogView);
        
        dialog.show();
    }
    
    /**
     * Maps wheel position i to the calendar plus (i - 30) days, so positions 0 to 30 cover the 30
     * days before today and then today. Rows are filled in getItem, which is why getItemText
     * returns an empty string.
     */
    class DayWheelAdapter extends com.galvenix.wheel.widget.adapters.AbstractWheelTextAdapter {

        private final int offset = 30;
        Calendar calendar;
        
        protected DayWheelAdapter(Context ctx, Calendar calendar) {
            super(ctx, R.layout.dw_time2_day, 0);
            this.calendar = calendar;
            setItemTextResource(R.id.time2_monthday);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            int day = index - offset;
            // Cloning keeps the shared calendar unchanged, so every item is offset from the same
            // starting instant.
            Calendar newCalendar = (Calendar) calendar.clone();
            newCalendar.add(Calendar.DAY_OF_YEAR, day);
            
            View view = super.getItem(index, cachedView, parent);
            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            
            // Today gets no year line and a blue "Today". Any other day shows its year followed by
            // 年 and a month-day string followed by 日; index 0, for example, is 30 days back.
            if (day == 0) {
                weekday.setText("");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                weekday.setText(sdf.format(newCalendar.getTime())+"年");
                weekday.setTextColor(0xFF111111);
            }
            
            
            TextView monthday = (TextView) view.findViewById(R.id.time2_monthday);
            
            if (day == 0) {
                monthday.setText("Today");
                monthday.setTextColor(0xFF0000F0);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
                monthday.setText(sdf.format(newCalendar.getTime())+"日");
                monthday.setTextColor(0xFF111111);
            }
            
            return view;
        }

        @Override
        public int getItemsCount() {
            // offset + 1 gives 31 items, the last of which is today.
            return offset + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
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
        // The three handled items return true so handling stops here; any other item returns
        // false.
        if (item.getItemId() == R.id.quit) {
            com.galvenix.util.CommonUtils.exitApp(this);
            return true;
        } else if (item.getItemId() == R.id.portal) {
            // A visible progress dialog is cancelled before the portal opens.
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
        // Each time the activity resumes, the map re-centers at zoom 14 on the first point. The Y
        // coordinate goes to GeoPoint first, as latitude, and both values are scaled by 10; with
        // no points the map keeps its view.
        if(points!=null&&points.size()>0){
            int longitude=(int)(points.get(0).getYCoord()*10L);
            int laititude=(int)(points.get(0).getXCoord()*10L);
            GeoPoint gPoint81=new GeoPoint(longitude , laititude);
            GeoPoint geoPoint=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(gPoint81));//转换成百度坐标
            mapController.setZoom(14);
            mapController.setCenter(geoPoint);
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it switches the parent to tab 0 and refreshes the tab icons
        // instead of finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	mainTab.tabHost.setCurrentTab(0);
        	mainTab.selectTab(0);
        	mainTab.updateTabIcons(mainTab.tabHost);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }
    
    /**
     * Fetches the route for queryDate in the background. The constructor runs on the calling
     * thread and shows the progress bar; its context argument is not stored.
     */
    class RouteLoadTask extends AsyncTask<String, Integer, String> {
       
        public RouteLoadTask(Context ctx) {
            loadProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return loadRoutes(params);
        }

        protected String loadRoutes(String... params) {
            // Runs off the UI thread. The result is passed to mapTrackHandler as message 1 rather
            // than through onPostExecute, which returns null.
            ArrayList<GpsPoint> gpsList = com.galvenix.util.DjApi.getDistrictPath(queryDate,EdjApp.getInstance().userDetail.getUserId());
            
            Message msg = mapTrackHandler.obtainMessage();
            msg.what = 1;
            msg.obj = gpsList;
            mapTrackHandler.sendMessage(msg);
            return null;
        }
        
        @Override protected void onPostExecute(String result) {
            onPostResult(result);
        }

        protected void onPostResult(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the handler
     * already exists when the task sends message 1 to it.
     */
    private Handler mapTrackHandler = new MapTrackHandler(this);

    /**
     * Builds one track point. It converts (x, y) to a Baidu GeoPoint with y as latitude and
     * creates a DriverOverlay bound to mapView and footView, using points as its list. It inflates
     * a label whose look depends on index and listSize, anchors that label at the point in mapView
     * and stores it in pointViews and on the overlay. Only then is the overlay added to the map's
     * overlays.
     */
    public void addRouteMarker(String title, int x, int y, int imgId, long driverId,
            int index, int listSize) {
        GeoPoint gp=CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(new GeoPoint(10*y, 10*x)));
        
            com.galvenix.util.DriverOverlay pop;
            // Every branch below constructs the same DriverOverlay from imgId; index and listSize
            // only change the label built further down.
            if (listSize==1)
            {
                if(index == 0)
                {
                    pop = new com.galvenix.util.DriverOverlay(imgId,this);
                }
                else
                {
                    pop = new com.galvenix.util.DriverOverlay(imgId,this);
                }
            }
            else
            {
                
            
            if(index == 0)
            {
                pop = new com.galvenix.util.DriverOverlay(imgId,this);
            }
            else if(index == this.points.size()-1)
            {
                pop = new com.galvenix.util.DriverOverlay(imgId,this);
            }
            else
            {
                pop = new com.galvenix.util.DriverOverlay(imgId,this);
            }
            }
        pop.setLocation(gp);
        pop.setDriverId(driverId);
        pop.setTitle(title);
        pop.setShowDriverInfo(false);
        pop.bindMapView(mapView, footView);
        pop.setDriverList(this.points);
        pop.setSelectedIndex(index);
        pop.setCallback(new MapLoadingListener(DW_MapViewActivity.this));
        LayoutInflater inflater=super.getLayoutInflater();
        View infoView=inflater.inflate(R.layout.dw_ponit_number_map_view, null);
        // An index above 99 uses the big label, which only marks the last position specially.
        // Otherwise index 0 gets the start icon, listSize - 1 gets the end icon, and any other
        // index shows its number, so index 7 of 20 shows "7".
        if(index > 99){
            infoView.findViewById(R.id.big_num).setVisibility(View.VISIBLE);
            infoView.findViewById(R.id.small_num).setVisibility(View.GONE);
            if (listSize -1 == index) {
                TextView textView=(TextView) infoView.findViewById(R.id.big_text);
                textView.setBackgroundResource(R.drawable.icon_nav_end_m);
                textView.setText("");
            }else{
                ((TextView) infoView.findViewById(R.id.big_text)).setText(index+"");
            }
        }else{
            infoView.findViewById(R.id.big_num).setVisibility(View.GONE);
            infoView.findViewById(R.id.small_num).setVisibility(View.VISIBLE);
            if(index == 0)
            {
                TextView textView=(TextView) infoView.findViewById(R.id.small_text);
                textView.setBackgroundResource(R.drawable.icon_nav_start_m);
                textView.setText("");
            } else if (listSize - 1 == index) {
                TextView textView=(TextView) infoView.findViewById(R.id.small_text);
                textView.setBackgroundResource(R.drawable.icon_nav_end_m);
                textView.setText("");
            }else{
                TextView textView=(TextView) infoView.findViewById(R.id.small_text);
                textView.setBackgroundResource(R.drawable.w3);
                textView.setText(index+"");
            }
        }
       
        this.pointViews.add(infoView);
        // Start and end labels are inserted at child position 2 and the others at position 1; a
        // ViewGroup draws later children over earlier ones, so this decides how overlapping labels
        // stack.
        if(index == 0 || index == listSize -1)
        {
            MapView.LayoutParams lp=new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, gp, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mapView.addView(infoView, 2, lp);
        }
        else
        {
            MapView.LayoutParams lp=new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, gp, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mapView.addView(infoView, 1, lp);
        }
        pop.setInfoView(infoView);
        
        pop.addLocationItem();
        mapView.getOverlays().add(pop);
    }
    
    /**
     * Adds markers for a fetched list: the last point first, then points 0 to size - 2, so the
     * last point is not added twice. For a list of 3, markers are added for index 2, then 0, then
     * 1, and a null or empty list adds nothing. Each call passes the point's getGpsType() as
     * addRouteMarker's index and the list size as listSize.
     */
    public void addPoints(ArrayList<GpsPoint> gpsList) {
        //遍历LBS点重复的进行合并
        HashSet<String> lbsSet=new HashSet<String>();
        if(gpsList!=null&&gpsList.size()>0){
            // The last point is drawn only when its newTime is not blank, and that string is
            // parsed with Long.valueOf as the driver id, which throws NumberFormatException for
            // non-numeric text.
            if (!com.galvenix.util.CommonUtils.isBlank(gpsList.get(gpsList.size() - 1).getNewTime())) {
                addRouteMarker(gpsList.get(gpsList.size() - 1).getNewTime(), (int) gpsList.get(gpsList.size() - 1).getXCoord(),
                        (int)gpsList.get(gpsList.size() - 1).getYCoord(), getMarkerIcon(0),
                        Long.valueOf(gpsList.get(gpsList.size() - 1).getNewTime()),
                        gpsList.get(gpsList.size() - 1).getGpsType(),gpsList.size());
            }
        }
        
        if(gpsList!=null&&gpsList.size()>0){
            for(int i=0;i<gpsList.size()-1;i++){
                // The key is the raw coordinates joined by a comma; it goes into lbsSet the first
                // time it is seen.
                String crdStr=gpsList.get(i).getXCoord()+","+gpsList.get(i).getYCoord();
                long newTime=0;
                // A blank time leaves newTime at 0.
                if(!com.galvenix.util.CommonUtils.isBlank(gpsList.get(i).getNewTime())){
                    newTime=Long.valueOf(gpsList.get(i).getNewTime()).longValue();
                }
                // Both branches add a marker, so a repeated coordinate still gets one; the else
                // branch also records its integer-cast key in the set.
                if(!lbsSet.contains(crdStr)){
                    lbsSet.add(crdStr);
                                       
                    addRouteMarker(gpsList.get(i).getNewTime(), (int)gpsList.get(i).getXCoord(), (int)gpsList.get(i).getYCoord(), getMarkerIcon(0), newTime,gpsList.get(i).getGpsType(),gpsList.size());
                }else{
                    int x=(int)gpsList.get(i).getXCoord();
                    int y=(int)gpsList.get(i).getYCoord();
                    lbsSet.add(x+","+y);
                    addRouteMarker(gpsList.get(i).getNewTime(), x, y, getMarkerIcon(0), newTime, gpsList.get(i).getGpsType(),gpsList.size());
                }
            }
        }
        
    }
    
    /**
     * 0 selects w3null and any other value w3; a null argument throws on unboxing. addPoints
     * always passes 0.
     */
    public int getMarkerIcon(Integer gpsFlag) {
        if(gpsFlag.intValue() == 0){
            return R.drawable.w3null;
        }else{
            return R.drawable.w3;
        }
    }
}
