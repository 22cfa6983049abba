/*
 * Map overlay for one marker whose tap either shows a pop view or opens the driver info screen.
 * Callers set point, title, driverId and showDriverInfo, then call addMarker, which wraps point
 * and title in an OverlayItem and repopulates. With showDriverInfo unset, a tap runs showPop,
 * which needs popView, mapView, callback and driverList already assigned; PopCloseListener later
 * hides the pop. Every map tap first hides popView. draw writes the user's name above the marker
 * only in showDriverInfo mode.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.galvenix.app.EdjApp;
import com.galvenix.data.GpsPoint;
import com.galvenix.daijiabao.DW_DriverInfoActivity;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;

public class DriverPopOverlay extends ItemizedOverlay {
	
	/**
	 * Notified each time showPop runs, before the pop is moved to point.
	 */
	public static interface PopCallback{
		public void onPopClick();
	}

	/**
	 * GpsPoint entries that showPop scans for the text put in text1.
	 */
	private ArrayList driverList;
	private int itemCount;
	private ArrayList items = new ArrayList();
	private int textColor = Color.RED;
	private Bitmap icon;
	private Activity activity;
	EdjApp app;
	private MapView mapView;
	private GeoPoint point;
	private long driverId;
	private boolean showDriverInfo;
	View popView;
	private String title;
	
	PopCallback callback;

	/**
	 * One drawable resource serves both as the default marker, anchored at its bottom center, and
	 * as the bitmap whose size places drawn text.
	 */
	public DriverPopOverlay(int defaultMarker,  Activity activity) {
		super(boundCenterBottom(activity.getResources()
				.getDrawable(defaultMarker)));
		this.activity = activity;
		icon = BitmapFactory.decodeResource(activity.getResources(), defaultMarker);
		app=(EdjApp)this.activity.getApplication();
	}
	
	public void setDriverId(long id){
		this.driverId=id;
	}
	
	public void setPoint(GeoPoint point) {
		this.point = point;
	}
	
	public void setShowDriverInfo(boolean flag){
		this.showDriverInfo=flag;
	}
	
	public void setTitle(String title){
		this.title=title;
	}
	
	 protected OverlayItem createItem(int i){
		 return (OverlayItem)items.get(i);
	 }
	 
	 public int size() {
		 return items.size();
	 }
	 
	 /**
	  * populate() rebuilds the base class's items from size() and createItem, so each addition
	  * must go through here.
	  */
	 public void addItem(OverlayItem item){
		 items.add(item);
		 populate(); //need to populate after adding the item
	 }
	 
	 public void addMarker(){
		 this.addItem(new OverlayItem(point,title,title));
	 }
	 
	@Override
	protected boolean onTap(int position) {
		// A driverId of 0 or above shows the pop. With showDriverInfo set, the tap instead opens
		// DW_DriverInfoActivity with no extras. The tap is consumed either way.
		if(!showDriverInfo){
			if(driverId>=0L){
			showPop(position);
			}
		}else{
			Intent intent=new Intent();
			intent.setClass(activity, DW_DriverInfoActivity.class);
			activity.startActivity(intent);
		}
		return true;
	}
	
	public boolean onTap(GeoPoint pt, MapView mapView){
    	if(popView!=null){
    		popView.setVisibility(View.GONE);
    	}
    	return super.onTap(pt, mapView);
    }
	
	public boolean onSnapToItem(int x, int y, Point arg2, MapView mapView) {  
		return super.onSnapToItem(x, y, arg2, mapView);  
	} 
	
	/**
	 * The pop is anchored at point, not at the tapped item. text1 takes the trimmed time text of
	 * each GpsPoint whose newTime occurs anywhere inside driverId's decimal text, and a later
	 * match overwrites an earlier one; e.g. driverId 1025 matches a newTime of "02".
	 */
	public void showPop(int position){
		MapView.LayoutParams geoLP = (MapView.LayoutParams)popView.getLayoutParams();
		callback.onPopClick();
		geoLP.point = this.point;
		mapView.updateViewLayout(popView, geoLP);
		
		popView.setVisibility(View.VISIBLE);

		
		 final View mapPop=popView.findViewById(R.id.map_pop);
		 TextView text1=(TextView)popView.findViewById(R.id.text1);
		 for(GpsPoint driver:(ArrayList<GpsPoint>)driverList){
				if(String.valueOf(driverId).contains(driver.getNewTime())){
					String time=driver.getTimeText().trim();
					String newTime=time.substring(0, time.length());
					text1.setText(newTime);
					
				}
		 }
		 
		 mapPop.setOnClickListener(new PopCloseListener(this));
	}

	/**
	 * The name's x is the point minus half the icon width minus a quarter of the name length times
	 * one character's width; e.g. 4 characters 20 px wide move it 20 px further left. Its y sits
	 * one icon height above the point.
	 */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) {
		Projection projection = mapView.getProjection();
		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(20);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.DEFAULT);
		Point p=new Point();
		projection.toPixels(point,p);
		Rect bounds=new Rect();
		paint.getTextBounds("小",0,1,bounds);

		if(showDriverInfo){			
			paint.setAntiAlias(true);
			if(EdjApp.getInstance().userDetail.getUserName()!=null){
			    canvas.drawText(EdjApp.getInstance().userDetail.getUserName(), p.x-icon.getWidth()/2-bounds.width()*(EdjApp.getInstance().userDetail.getUserName().length())/4,p.y-icon.getHeight(), paint);
			}
			projection.toPixels(point, p);
		}else{
			if(itemCount!=0){
				driverList.size();
			}
		}

		return super.draw(canvas, mapView, shadow, when);
	}
}
