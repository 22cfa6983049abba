/*
 * Base for trail-map screens on the Baidu map: besides the shared lifecycle hooks, it inflates the
 * trail layout, picks up the app's Recorder binder on resume, and gives subclasses tools to draw a
 * recorded track. Locations arrive in WGS84 degrees; toGeoPoint turns them into microdegree
 * GeoPoints, and toBaiduGeoPoint and covertToBaidu shift them into Baidu coordinates before
 * projection. RouteOverlay draws the track segment by segment, and MarkerOverlay pins an icon at
 * one location. updateBounds fills the bounding box, span and centre, which calculateZoomLevel
 * then reads. mapView and mapController are not set here, so a subclass must assign them before
 * zooming.
 */
package com.galvenix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.galvenix.app.EdjApp;
import com.galvenix.app.UnRegisterManager;
import com.galvenix.daijiabao2.R;
import com.galvenix.sports.service.Recorder;
import com.galvenix.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

public class BaseSMapActivity extends MapActivity {

   public EdjApp app;
   public Context context;
   public GeoPoint centerPoint;

   private BaseSMapActivity.NetCheckReceiver netCheckReceiver;
   public Button mapChangeButton;
   public MapController mapController;
   public MapView mapView;
   public String label;
   public ProgressBar loadProgressBar;
   public Recorder.RecorderBinder recorderBinder = null;
   /**
    * Corners of the box from updateBounds: north-west is (maxLatitude, minLongitude) and
    * south-east is (minLatitude, maxLongitude).
    */
   protected Location northWestLocation;
   protected Location southEastLocation;
   /**
    * Straight-line distance in meters between the two corners, from Location.distanceTo.
    */
   protected float spanDistance;
   /**
    * Bounds in degrees, valid only after updateBounds has seen a non-empty list.
    */
   protected double maxLatitude;
   protected double maxLongitude;
   protected double minLatitude;
   protected double minLongitude;
   public UnRegisterManager registrationManager;
   public View rootView;
   
   /**
    * The field initializer runs before onCreate, so the handler is ready for UnRegisterManager.
    */
   Handler handler = new SMapHandler(this);
   @Override
   protected boolean isRouteDisplayed() {
      return false;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
    this.registrationManager = new UnRegisterManager(this, this.handler);
      EdjApp.pushActivity(this);
      super.onCreate(savedInstanceState);
      this.app = (EdjApp)this.getApplication();
      this.context = this;
      LayoutInflater inflater = LayoutInflater.from(this);
      // Inflated without a parent and not attached here; the button and progress bar below are
      // looked up inside this tree.
      this.rootView = inflater.inflate(R.layout.jk_trail_map,null);
      this.mapChangeButton = (Button)this.rootView.findViewById(R.id.jk_change_map_btn);
      this.loadProgressBar = (ProgressBar)this.rootView.findViewById(R.id.load_progressBar);
   }

   @Override
   protected void onDestroy() {
      // Paired with pushActivity in onCreate.
      EdjApp.popActivity(this);
      this.unregisterNetCheckReceiver();
      super.onDestroy();
   }
   
   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
   }
   
   @Override
   protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }
   
   @Override
   protected void onStart() {
      this.registerNetCheckReceiver();
      super.onStart();
   }
   
   @Override
   protected void onResume() {
      // Skipped when onStart has already registered the receiver.
      this.registerNetCheckReceiver();
      // The binder is copied only when the app holds one, so an earlier value stays if the app's
      // binder is null.
      if(this.app.serviceBinder != null) {
         this.recorderBinder = this.app.serviceBinder;
      }

      super.onResume();
      MobclickAgent.onResume(this);
   }

   @Override
   protected void onStop() {
      this.unregisterNetCheckReceiver();
      super.onStop();
   }

   public void registerNetCheckReceiver() {
      if(this.netCheckReceiver == null) {
         this.netCheckReceiver = new BaseSMapActivity.NetCheckReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
         filter.addAction("sports_message");
         this.registerReceiver(this.netCheckReceiver, filter);
      }

   }
   
   public void unregisterNetCheckReceiver() {
      if(this.netCheckReceiver != null) {
         this.unregisterReceiver(this.netCheckReceiver);
         this.netCheckReceiver = null;
      }

   }

   protected GeoPoint toGeoPoint(Location location) {
      // Degrees are multiplied by 1,000,000 and truncated to int, so latitude 39.915 becomes
      // 39915000 microdegrees.
      return new GeoPoint((int)(location.getLatitude() * 1000000.0D), (int)(location.getLongitude() * 1000000.0D));
   }
   
   public class NetCheckReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
         // Only the offline case reacts here; coming back online shows nothing.
         if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            ConnectivityManager connectivityManager = (ConnectivityManager)receiverContext.getSystemService("connectivity");
            if(connectivityManager != null) {
               if(connectivityManager.getActiveNetworkInfo() == null) {
                  Toast.makeText(BaseSMapActivity.this, R.string.net_err, Toast.LENGTH_SHORT).show();
               }
            }
         } else if(intent.getAction().equals("sports_message")) {
            intent.getStringExtra("sports_mag");
         }

      }
   }
   /**
    * Draws consecutive locations as joined line segments, styling each segment by the real
    * distance between its two fixes.
    */
   public class RouteOverlay extends Overlay {
       private Paint paint;
       private Projection projection;
       /**
        * Holds its own list of the points, so later changes to the caller's list do not alter the
        * drawn route.
        */
       private ArrayList locations =  new ArrayList();
       
       public RouteOverlay(ArrayList points){
           this.locations.addAll(points);
           this.setupPaint(false);
       }
       
       /**
        * Replaces paint with a new object on each call, so a solid segment never keeps the dash
        * effect from a previous dashed one.
        */
       private void setupPaint(boolean dash) {
           this.paint = new Paint();
           this.paint.setAntiAlias(true);
           this.paint.setDither(true);
           this.paint.setColor(getResources().getColor(R.color.highlight));
           this.paint.setStyle(Paint.Style.STROKE);
           this.paint.setStrokeJoin(Paint.Join.ROUND);
           this.paint.setStrokeCap(Paint.Cap.ROUND);
           this.paint.setStrokeWidth(4.0F);
           this.paint.setAlpha(188);
           if(dash) {
             // Intervals of 1, 2, 4 and 8 px alternate between on and off, and the pattern starts
             // 1 px in.
             DashPathEffect dashEffect = new DashPathEffect(new float[]{1.0F, 2.0F, 4.0F, 8.0F}, 1.0F);
             this.paint.setPathEffect(dashEffect);
           }

       }
       
       @Override
       public void draw(Canvas canvas, MapView mapView, boolean shadow) {
           // Fetched again on every draw because the projection changes with pan and zoom.
           this.projection = mapView.getProjection();
           // Only the non-shadow pass paints, so the route is drawn once per frame.
           if(!shadow) {
               synchronized(canvas) {
                  Path path = new Path();
                  int w = mapView.getWidth();
                  int h = mapView.getHeight();
                  // Fewer than two points give no segment, so nothing is drawn.
                  if(this.locations != null && this.locations.size() >= 2) {
                      Point point;
                      Location lastLocation;
                      // Each point is converted from WGS84 to Baidu coordinates before it is
                      // projected to screen pixels.
                      point = this.projection.toPixels(toBaiduGeoPoint((Location)this.locations.get(0)), null);
                      lastLocation = (Location)this.locations.get(0);
                      for(int i = 1; i < this.locations.size(); i++){
                          Point toPixels = this.projection.toPixels(toBaiduGeoPoint((Location)this.locations.get(i)), null);
                          Location myLocation = (Location)this.locations.get(i);
                          // Segments longer than 90 are drawn dashed in another color
                          if(CommonUtils.distanceMeters(myLocation, lastLocation) > 90.0D) {
                              // The color is set after setupPaint because setupPaint resets it to
                              // highlight; for example, a 120 m jump between fixes gets the dashed
                              // greenlight style, whatever the zoom.
                              setupPaint(true);
                              paint.setColor(getResources().getColor(R.color.greenlight));
                          } else {
                              setupPaint(false);
                              paint.setColor(getResources().getColor(R.color.highlight));
                          }
                          canvas.drawLine((float)point.x, (float)point.y, (float)toPixels.x, (float)toPixels.y, paint);
                          // The current end becomes the next segment's start, so the segments join
                          // end to end.
                          point = toPixels;
                          lastLocation = myLocation;
                      }
                  }
              }
          }
       }
   }
   
   /**
    * Pins one bitmap at a fixed location and decodes the resource again on every draw.
    */
   public class MarkerOverlay extends Overlay {
       private Location location;
       private int iconResId;
       private Projection projection;
       public MarkerOverlay(Location location, int iconId){
           this.location = location;
           this.iconResId = iconId;
       }
       
       @Override
       public void draw(Canvas canvas, MapView mapView, boolean shadow) {
           super.draw(canvas, mapView, shadow);
           this.projection = mapView.getProjection();
           Point point = this.projection.toPixels(toBaiduGeoPoint(this.location), (Point)null);
           Bitmap icon = BitmapFactory.decodeResource(getResources(), this.iconResId);
           // The offsets put the icon's anchor, at 40% of its width and 90% of its height, over
           // the point: a 40x50 icon is drawn from (x-16, y-45).
           canvas.drawBitmap(icon, (float)point.x - Math.round((double)icon.getWidth() * 0.4D), (float)point.y - Math.round((double)icon.getHeight() * 0.9D), (Paint)null);
       }
   }
   
   public GeoPoint toBaiduGeoPoint(Location mGeoPoint){
       // Builds a microdegree GeoPoint and passes the result of fromWgs84ToBaidu through
       // bundleDecode to get a GeoPoint in Baidu coordinates.
       return CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(this.toGeoPoint(mGeoPoint)));
   }

   /**
    * Same conversion for a point that is already a microdegree GeoPoint.
    */
   protected GeoPoint covertToBaidu( GeoPoint wgsGeoPoint){
       return CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(wgsGeoPoint));
   }
   // 设置边界
   public void updateBounds(ArrayList locationList) {
       // Works on a copy of the list; an empty list skips everything and leaves every bound field
       // as it was.
       ArrayList copiedLocations = new ArrayList();
       copiedLocations.addAll(locationList);
       if (copiedLocations.size() > 0) {
           // Seeding from the first fix and then iterating over all fixes, including that one,
           // yields the true minimum and maximum.
           this.minLatitude= ((Location)copiedLocations.get(0)).getLatitude();
           this.minLongitude= ((Location)copiedLocations.get(0)).getLongitude();
           this.maxLatitude= ((Location)copiedLocations.get(0)).getLatitude();
           this.maxLongitude= ((Location)copiedLocations.get(0)).getLongitude();
           Iterator iterator = copiedLocations.iterator();
           while (true) {
               if (!iterator.hasNext()) {
                   // Reached once the iterator is exhausted; this is the loop's only exit.
                   this.southEastLocation= new Location("");
                   this.southEastLocation.setLongitude(this.maxLongitude);
                   this.southEastLocation.setLatitude(this.minLatitude);
                   this.northWestLocation= new Location("");
                   this.northWestLocation.setLongitude(this.minLongitude);
                   this.northWestLocation.setLatitude(this.maxLatitude);
                   this.spanDistance= this.southEastLocation.distanceTo(this.northWestLocation);
                   // The centre is the box midpoint in microdegrees, converted to Baidu
                   // coordinates: latitudes 30.0 to 30.2 and longitudes 120.0 to 120.4 give
                   // GeoPoint(30100000, 120200000) before conversion.
                   this.centerPoint= covertToBaidu(new GeoPoint((int) ((this.minLatitude+(this.maxLatitude - this.minLatitude)/2.0D) * 1000000.0D), (int)((this.minLongitude+(this.maxLongitude - this.minLongitude)/2.0D) * 1000000.0D)));
                   return;
               }
               Location location = (Location)iterator.next();
               // Each fix can widen any of the four bounds independently.
               if (this.minLatitude > location.getLatitude())
                   this.minLatitude= location.getLatitude();
               if (this.maxLatitude < location.getLatitude())
                   this.maxLatitude= location.getLatitude();
               if (this. maxLongitude < location.getLongitude())
                   this.maxLongitude= location.getLongitude();
               if (this.minLongitude > location.getLongitude()) {
                   this.minLongitude = location.getLongitude();
               }
           }
        }
   }

   // 根据经纬度判断缩放等级
   public int calculateZoomLevel() {
       // Data spans are in microdegrees, to compare with the map's span getters; they require
       // updateBounds to have run first.
       int latitudeSpan =(int)((this.maxLatitude-this.minLatitude) * 1000000.0D);
       int longitudeSpan = (int)((this.maxLongitude - this.minLongitude) * 1000000.0D);
       int mMaxZommLevel = this.mapView.getMaxZoomLevel();
       // Tries levels from the closest zoom outward and stops at the first one where half the
       // visible span exceeds the data span on both axes; setZoom stays applied, so the map is
       // left at the returned level.
       for (int i = mMaxZommLevel; i > 0; i--) {
           this.mapController.setZoom(i);
           // Halving the view span asks the track to fill at most half the screen on each axis:
           // with a data latitude span of 20000, a level showing 50000 passes because 25000 >
           // 20000.
           int mlatitudeSpan = this.mapView.getLatitudeSpan() / 2;
           int mLongitudeSpan = this.mapView.getLongitudeSpan() / 2;
           if ((mlatitudeSpan > latitudeSpan) && (mLongitudeSpan > longitudeSpan)) {
               return i;
           }
       }
       // Reached only when no level fits; the map is then at zoom 1 and the widest level, 1, is
       // returned.
       return 1;
   }

}
