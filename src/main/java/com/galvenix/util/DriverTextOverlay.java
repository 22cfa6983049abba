/*
 * Map overlay for one labelled driver marker that can show a pop with the driver's name, distance
 * and time estimate. Callers set point, text, driverId and centered, call bindPopView with the
 * MapView and pop view, then call addMarker. A marker tap with a positive driverId and centered
 * unset runs showPop. showPop fills the pop from the app's step points and attaches
 * DriverTextClickListener to open that driver's details. Every map tap first hides the pop, and
 * draw places the text above the marker in one of two ways.
 */
package com.galvenix.util;

import android.app.Activity;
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
import com.galvenix.data.EdjDriver;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.List;

public class DriverTextOverlay extends ItemizedOverlay {

	private ArrayList items = new ArrayList();
	private int textColor = Color.RED;
	private Bitmap icon;
	/**
	 * activity, app, popView and driverId are package-private so DriverTextClickListener can read
	 * them.
	 */
	Activity activity;
	EdjApp app;
	private GeoPoint point;
	private MapView mapView;
	View popView;
	private String text;
	/**
	 * When true, the label is centered over the marker and taps show no pop.
	 */
	private boolean centered;
	long driverId;

	public DriverTextOverlay(int defaultMarker,  Activity activity) {
		super(boundCenterBottom(activity.getResources()
				.getDrawable(defaultMarker)));
			this.activity = activity;
		icon = BitmapFactory.decodeResource(activity.getResources(), defaultMarker);
		app=(EdjApp)this.activity.getApplication();
	}
	
	public void setDriverId(long id){
		this.driverId=id;
	}
	
	/**
	 * Must run before a tap reaches showPop, which uses both views.
	 */
	public void bindPopView(MapView mapView,View popView){
		this.mapView=mapView;
		this.popView=popView;
	}
	
	public void setPoint(GeoPoint point) {
		this.point = point;
	}
	
	public void setCentered(boolean btnFlag){
		this.centered=btnFlag;
	}
	
	public void setText(String text){
		this.text=text;
	}
	
	protected OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	public int size() {
		return items.size();
	}

	public void addItem(OverlayItem item) {
		items.add(item);
		populate(); // need to populate after adding the item
	}
	
	public void addMarker(){
		this.addItem(new OverlayItem(point,text,text));
	}

	@Override
	protected boolean onTap(int position) {
		// A driverId of 0 or below, or centered set, consumes the tap without showing a pop.
		if(driverId>0&&!centered){	
			showPop(position);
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
	 * New wrap-content params anchor the pop at point, not at the tapped item.
	 */
	public void showPop(int position){
		MapView.LayoutParams geoLP = (MapView.LayoutParams)popView.getLayoutParams();
		mapView.updateViewLayout(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,MapView.LayoutParams.WRAP_CONTENT,point,81));
		
		popView.setVisibility(View.VISIBLE);
		
		final View mapPop=popView.findViewById(R.id.dj_map_pop);
		TextView text1=(TextView)popView.findViewById(R.id.text1);
		TextView text2=(TextView)popView.findViewById(R.id.text2);
		TextView text3=(TextView)popView.findViewById(R.id.text3);
		 for(EdjDriver driver:(List<EdjDriver>)app.getStepPoints()){
				// Match is by the whole decimal text of driverId; each match overwrites all
				// three fields.
				if(String.valueOf(driverId).equals(String.valueOf(driver.getId()))){
					String name=driver.getDriverName();
					String lon=driver.getLongitude();
					String lat=driver.getLatitude();
					// lon and lat must be integer text, since Long.parseLong throws on a decimal
					// point. The distance gets a kilometer suffix and the estimate an "about"
					// prefix.
					String billDistance=CommonUtils.formatDistance(EdjApp.currentLongitude,EdjApp.currentLatitude 
							,Long.parseLong(lon),Long.parseLong(lat));
					String minutes=CommonUtils.estimateMinutes(EdjApp.currentLongitude,EdjApp.currentLatitude 
							,Long.parseLong(lon),Long.parseLong(lat));
					text1.setText(name);
					text2.setText(""+billDistance+"公里");
					text3.setText("约"+minutes);
				}
		 }
		 
		 // Attached on each showPop; the new listener replaces the previous one.
		 mapPop.setOnClickListener(new DriverTextClickListener(this));
	}

	/**
	 * text must be set before drawing. Uncentered text starts 10 px left of the icon's left edge.
	 * Centered text instead moves left by a quarter of its length times one character's width;
	 * e.g. 6 characters 20 px wide move it 30 px. Both sit one icon height above the point.
	 */
	public boolean draw(android.graphics.Canvas canvas, MapView mapView,
			boolean shadow, long when) {
				Projection projection = mapView.getProjection();
			    Paint paint = new Paint();
			    paint.setColor(textColor);
			    paint.setTextSize(20);
			    paint.setStyle(Paint.Style.FILL);
			    paint.setTypeface(Typeface.MONOSPACE);
			    Point p=new Point();
			    projection.toPixels(point,p);
			    Rect bounds=new Rect();
			    paint.getTextBounds("小",0,1,bounds);
		        if(!centered){
		        	canvas.drawText(text, p.x-icon.getWidth()/2-10, p.y-icon.getHeight(), paint);
		        }else{
					paint.setTextSize(20);
					String newtitle=text;
					canvas.drawText(newtitle, p.x-icon.getWidth()/2-bounds.width()*(text.length())/4,p.y-icon.getHeight(), paint);
		        }
				
			return super.draw(canvas, mapView, shadow, when);
	}
}
