/*
 * Draws marker items on a map view and reacts to taps on them. addItem calls populate() so the
 * base class rereads size() and createItem(). showDriverInfo picks the behaviour. When set, draw
 * writes the user name above the location with an accuracy circle, and a tap opens the driver info
 * screen. When clear, a tap shows a popup at the location filled from driverList, and draw adds
 * the circle only for the last list entry. location, mapView, popupView, driverList and callback
 * must be set before taps or drawing reach them.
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
import com.galvenix.daijiabao.DW_DriverInfoActivity;
import com.galvenix.data.GpsPoint;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.Iterator;

public class DriverOverlay extends ItemizedOverlay<OverlayItem> {
	EdjApp app;
	private ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private int textColor = Color.RED;
	private GeoPoint location;
	private String title;
	private Activity activity;
	private Bitmap markerBitmap;
	private MapView mapView;
	View popupView;
	/**
	 * Compared with the last index of driverList in draw to decide whether the circle is drawn.
	 */
	private int selectedIndex;
	/**
	 * A negative value stops item taps from opening the popup; showPopup matches its digits
	 * against each point's getNewTime().
	 */
	private long driverId;
	private ArrayList driverList;
	private boolean showDriverInfo;
	private View infoView;
	OverlayCallback callback ;

	/**
	 * boundCenterBottom anchors the marker's bottom centre on its point. The same resource is
	 * decoded to markerBitmap so draw can offset the label by the marker's size.
	 */
	public DriverOverlay(int markerIconId, Activity activity) {
		super(boundCenterBottom(activity.getResources()
				.getDrawable(markerIconId)));

		this.activity = activity;
		markerBitmap = BitmapFactory.decodeResource(activity.getResources(),
				markerIconId);

		app = (EdjApp) this.activity.getApplication();

	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void bindMapView(MapView mapView, View popupView) {
		this.mapView = mapView;
		this.popupView = popupView;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setInfoView(View infoView) {
		this.infoView = infoView;
	}

	public void setDriverList(ArrayList driverList) {
		this.driverList = driverList;
	}

	public void setLocation(GeoPoint location) {
		this.location = location;
	}

	public void setShowDriverInfo(boolean showDriverInfo) {
		this.showDriverInfo = showDriverInfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlayItems.get(i);
	}

	@Override
	public int size() {
		return overlayItems.size();
	}

	public void addItem(OverlayItem item) {
		overlayItems.add(item);
		populate();
	}

	/**
	 * Uses title as both title and snippet; location must already be set.
	 */
	public void addLocationItem() {
		addItem(new OverlayItem(location, title, title));
	}

	/**
	 * Always returns true, so the tap counts as handled; the index only passes through to
	 * showPopup.
	 */
	@Override
	protected boolean onTap(int index) {
		if (!showDriverInfo) {
			if (driverId >= 0) {
				showPopup(index);
			}
		} else {
			Intent i = new Intent();
			i.setClass(activity, DW_DriverInfoActivity.class);
			activity.startActivity(i);
		}

		return true;
	}

	/**
	 * Hides any open popup on every map tap before the base class handles the tap.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (popupView != null) {
			popupView.setVisibility(View.GONE);
		}

		return super.onTap(p, mapView);
	}

	@Override
	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {

		return super.onSnapToItem(x, y, snapPoint, mapView);
	}

	/**
	 * Moves popupView to location, shows it and fills its text from driverList.
	 * callback.onAction() runs first, so a callback must be set. Each GpsPoint whose getNewTime()
	 * occurs inside the decimal text of driverId sets the text, and the last match wins. With
	 * driverId 123, a point with "23" matches.
	 */
	public void showPopup(int index) {

		MapView.LayoutParams params = (MapView.LayoutParams) popupView
				.getLayoutParams();
		
		
		callback.onAction();
		
		
		params.point = location;
	
		mapView.updateViewLayout(popupView, params);

		popupView.setVisibility(View.VISIBLE);

		View canvas = popupView.findViewById(R.id.map_pop);
		TextView popText = (TextView) popupView.findViewById(R.id.text1);

		for (Iterator<GpsPoint> iter = driverList.iterator(); iter.hasNext();) {
			GpsPoint map = (GpsPoint) iter.next();
			if (String.valueOf(driverId).contains(map.getNewTime())) {
				String info = map.getTimeText().trim();
				// substring(0, length) keeps the whole trimmed text.
				popText.setText(info.substring(0, info.length() ));
			}

		}

		// Tapping the popup body hides it again.
		canvas.setOnClickListener(new PopupHideListener(this));

	}

	/**
	 * metersToEquatorPixels scales as at the equator, so 1000 m is divided by cos(latitude) to
	 * cover about 1000 m at the marker's latitude. At 60° the cosine is 0.5 and 2000 m is passed.
	 */
	private void drawAccuracyCircle(Canvas canvas, int cx, int cy,
			Projection proj) {

		// getLatitudeE6 is in microdegrees; dividing by 1E6 gives degrees.
		double latitude = location.getLatitudeE6() / 1E6d;
		double dlatitude = Math.toRadians(latitude);
		double latitudeCos = Math.cos(dlatitude);

		long radiusInMeters = Math.round(1000 / latitudeCos);

		Paint fill = new Paint();
		fill.setStyle(Paint.Style.FILL);
		// Alpha 50 of 255 gives a faint fill; the stroke below uses the same colour fully opaque.
		fill.setARGB(50, 77, 129, 199);
		fill.setAntiAlias(true);
		canvas.drawCircle(cx, cy, proj.metersToEquatorPixels(radiusInMeters),
				fill);

		Paint stroke = new Paint();
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(3);
		stroke.setARGB(255, 77, 129, 199);
		stroke.setAntiAlias(true);
		canvas.drawCircle(cx, cy, proj.metersToEquatorPixels(radiusInMeters),
				stroke);
	}

	/**
	 * The label and circle are drawn before super.draw, so the markers end up on top of them.
	 */
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) {
		Projection projection = mapView.getProjection();
		Paint textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(20);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(Typeface.DEFAULT);

		Point location_pt = new Point();
		projection.toPixels(location, location_pt);
		Rect textRect = new Rect();
		// The measured width of one CJK character serves as the per-character width estimate for
		// the label.
		String testStringForWidth = "小";
		textPaint.getTextBounds(testStringForWidth, 0,
				testStringForWidth.length(), textRect);

		if (showDriverInfo) {
			textPaint.setAntiAlias(true);

			if (EdjApp.getInstance().userDetail.getUserName() != null) {
				String userName = EdjApp.getInstance().userDetail.getUserName();
				// Marker at x 300, bitmap 40 wide, a 4-character name and character width 20 give
				// x = 300 − 20 − 4·20/4 = 260. y places the text one marker height above the
				// point.
				canvas.drawText(
						userName,
						location_pt.x - markerBitmap.getWidth() / 2
								- (EdjApp.getInstance().userDetail.getUserName().length()
										* textRect.width() / 4),
						location_pt.y - markerBitmap.getHeight(), textPaint);
			}

			projection.toPixels(location, location_pt);
			drawAccuracyCircle(canvas, location_pt.x, location_pt.y, projection);

		} else {
			// With 5 drivers only selectedIndex 4 draws the circle; index 0 never does, even in a
			// one-item list.
			if (selectedIndex != 0
					&& selectedIndex == (driverList.size() - 1)) {
				drawAccuracyCircle(canvas, location_pt.x, location_pt.y,
						projection);
			}
		}
		return super.draw(canvas, mapView, shadow, when);
	}
	
	
	
	/**
	 * Must be called before the first tap reaches showPopup.
	 */
	public void setCallback(OverlayCallback callback) {
		this.callback = callback;
	}


	/**
	 * 回调接口
	 * 
	 */
	public interface OverlayCallback {
		/**
		 * Called by showPopup each time, before the popup is positioned.
		 */
		void onAction();
	}


}
