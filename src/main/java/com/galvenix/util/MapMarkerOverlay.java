/*
 * Baidu map ItemizedOverlay that draws one pin with a text label at a single GeoPoint and reacts
 * to taps. Call setPoint and setTitle before addMarker and before the first draw, since draw reads
 * point, title and icon. setPopup must supply the map and popup view before a tap can reach
 * showPopup. A tap on the item uses hotelId and shouldOffsetLabel to choose between opening
 * HotelInfo for the matching HotelInfo2 and filling the popup from the matching DriverInfo, whose
 * click goes to MarkerClickListener. Any map tap first hides the popup.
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
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.galvenix.app.EdjApp;
import com.galvenix.daijia.HotelInfo;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.HotelInfo2;
import com.galvenix.model.DriverInfo;

import java.util.ArrayList;
import java.util.List;

public class MapMarkerOverlay extends ItemizedOverlay {

	/**
	 * Raw list of OverlayItem; createItem casts each entry back when the base class asks for it.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Decoded from the same resource as the pin drawable; its width and height are used only to
	 * place the label in draw.
	 */
	private Bitmap icon;
	private MapView mapView; 
	private GeoPoint point;
	private String title;
	private int labelColor = Color.RED;
	/**
	 * Chooses both the label placement in draw and the tap action in onTap: the hotel list when
	 * true, the driver popup when false.
	 */
	private boolean shouldOffsetLabel;
	Activity activity;
	View popupView;
	/**
	 * Compared with both HotelInfo2 and DriverInfo ids; taps do nothing unless it is positive.
	 */
	long  hotelId;
	EdjApp app;
	public void setHotelId(long hotelId) {
		this.hotelId = hotelId;
	}

	public void setPopup(MapView mapView, View popupView) {
		this.mapView=mapView;
		this.popupView=popupView;
	}

	public MapMarkerOverlay(int pinResourceId,Activity activity) {
		// boundCenterBottom anchors the pin's bottom centre on the item's GeoPoint.
		super(boundCenterBottom(activity.getResources().getDrawable(pinResourceId)));
		this.activity=activity;
		this.icon = BitmapFactory.decodeResource(activity.getResources(), pinResourceId);
		app=(EdjApp) this.activity.getApplication();
	}
	
	public void setPoint(GeoPoint point){
		this.point=point;
	}
	
	public void setShouldOffsetLabel(boolean shouldOffsetLabel) {
		this.shouldOffsetLabel = shouldOffsetLabel;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	protected OverlayItem createItem(int i) {
		return (OverlayItem)items.get(i);
	}
	
	public int size() {
		return items.size();
	}
	
	/**
	 * populate() must follow each add so the base class re-reads size() and createItem.
	 */
	public void addItem(final OverlayItem marker) {
		items.add(marker);
		populate();
	}
	
	public void  addMarker(){
		this.addItem(new OverlayItem(point, title, title));
	}
	
	/**
	 * Does nothing unless hotelId is positive. An entry matches when its id equals hotelId,
	 * and only the first match is opened.
	 */
	protected boolean onTap(int i) {
		if(hotelId>0){
			if(shouldOffsetLabel){
				final List<HotelInfo2> hotellist=EdjApp.getInstance().getRouteList();	
				for (HotelInfo2 HotelInfo2 : hotellist) {
					// Ids are compared as strings, so hotelId 42 matches a getId() of 42 whatever
					// its numeric type.
					if(String.valueOf(hotelId).equals(String.valueOf(HotelInfo2.getId()))){
						Intent intent=new Intent();
						Bundle bundle=new Bundle();
						bundle.putSerializable("hotellist", HotelInfo2);
						intent.putExtras(bundle);
						intent.setClass(activity, HotelInfo.class);
						activity.startActivity(intent);
						break;
					}
				}
			}else{
				showPopup( i );
			}
		}
		
		return true;	
	}

	/**
	 * Hiding before delegating matters: super may call onTap(int) for a hit item, which shows the
	 * popup again, so only taps off the marker leave it hidden.
	 */
	public boolean onTap(GeoPoint pt, MapView mapView) {
		
		if(this.popupView!=null){
			this.popupView.setVisibility(View.GONE);
		}
		return super.onTap(pt, mapView);
	}

	public boolean onSnapToItem(int arg0, int arg1, Point arg2, MapView arg3) {
		
		return super.onSnapToItem(arg0, arg1, arg2, arg3);
	}

	public void showPopup(int index){

		/**
		 * 弹出泡泡图层，浮于Marker之上
		 * 
		 * <p>
		 * 创建在百度地图坐标，显示在Marker上面
		 * 
		 */
        MapView.LayoutParams layoutParam = (MapView.LayoutParams) this.popupView.getLayoutParams();
        // 81 = bottom | center_horizontal
        this.mapView.updateViewLayout(this.popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,  this.point, 81));
		
        this.popupView.setVisibility(View.VISIBLE);
		View view=this.popupView.findViewById(R.id.dj_map_pop);
		TextView text1=(TextView) this.popupView.findViewById(R.id.text1);
	    TextView text2=(TextView) this.popupView.findViewById(R.id.text2);
	    TextView text3=(TextView) this.popupView.findViewById(R.id.text3);
	    
	    String  driverName;
	    String distance;
	    String  longitude;
	    String  latitude;
	    String infoTime="";
	    // No break, so if several drivers match, the last one's text remains; if none matches, the
	    // text views keep their previous content.
	    final List<DriverInfo> routepoints=app.getRoutePoints();
		for (DriverInfo driverInfo : routepoints) {
			if(String.valueOf(hotelId).equals(String.valueOf(driverInfo.getId()))){
				driverName=driverInfo.getDriverName();
				longitude=driverInfo.getLongitude();
				latitude=driverInfo.getLatitude();
				// Longitude and latitude must be integer strings, or Long.parseLong throws
				// NumberFormatException.
				distance=CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(longitude), Long.parseLong(latitude));
			    infoTime=	CommonUtils.estimateMinutes(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(longitude), Long.parseLong(latitude));
				text1.setText(driverName);
				text2.setText(distance+"公里");
				text3.setText("约" + infoTime);
			}
		}
		
		// A new listener is attached on each showPopup; it reads hotelId again at click time.
		view.setOnClickListener(new MarkerClickListener(this));
		
		

	}
	/**
	 * A fresh paint with 20-px red monospace text is built on every frame.
	 */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		Paint mPaint = new Paint();
		mPaint.setColor(labelColor);
		mPaint.setTextSize(20);				
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTypeface(Typeface.MONOSPACE);
		
		Point markerPosition = new Point();
		// Converts the stored point, not any item list entry, to screen pixels.
		mapView.getProjection().toPixels(point, markerPosition);
		
		Rect bounds = new Rect();
		// The width of one CJK character is measured and used as the per-character width estimate.
		mPaint.getTextBounds("小", 0, 1, bounds);		
		
		// The label's baseline sits at the icon's top edge. For a 40x60 icon, it starts at markerX
		// - 30 and markerY - 60.
		if(!shouldOffsetLabel){
		
			
			
			// Draw the label at the top of the marker icon
			canvas.drawText(title, 
					markerPosition.x - (icon.getWidth()/2)-10, 
					markerPosition.y - icon.getHeight(), 
					mPaint);
		}else{
			
			// Shift the label left by a quarter of its estimated width
	      mPaint.setTextSize(20); 
			// An extra shift of charWidth * length / 4 uses integer division. For a 20-px
			// character, a 4-character title and a 40-px icon, x = markerX - 20 - 20.
			canvas.drawText(title, 
					markerPosition.x - (icon.getWidth()/2) - (bounds.width()*title.length()/4), 
					markerPosition.y - icon.getHeight(), 
					mPaint);
		}
		
		
		// The label is drawn before super.draw, so the pin is painted over it where they overlap.
		return super.draw(canvas, mapView, shadow, when);
	}

}
