/*
 * Draws map markers that are either hotels or drivers, with each title as text above the pin.
 * Callers set the point, title, person id and mode, and then addMarker adds an item and
 * repopulates the overlay. A tap on an item with a positive person id does one of two things. In
 * hotel mode it opens the matching hotel's detail screen. Otherwise it places attachPopup's view
 * at the point and fills it from the application's driver list. A tap elsewhere on the map hides
 * that view.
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
import com.galvenix.data.HotelInfo2;
import com.galvenix.daijia.HotelInfo;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.DriverInfo;

import java.util.ArrayList;
import java.util.List;

public class HotelOverlay extends ItemizedOverlay {

	private ArrayList items = new ArrayList();
	private GeoPoint point;
	private String title;
	private int textColor = Color.RED;
	private Bitmap pinBitmap;
	/**
	 * personId, activity, popupView and app have package visibility because
	 * HotelPopupClickListener reads them.
	 */
	long personId;
	private boolean hotelMode;
	Activity activity;
	View popupView;
	private MapView mapView;
	EdjApp app;

	/**
	 * 从基类继续，并绑定到一个可绘制物。
	 * 
	 * @param pinResId
	 *            可绘制物的ID
	 * @param activity
	 *            创建它的活动
	 */
	public HotelOverlay(int pinResId, Activity activity) {
		// boundCenterBottom sets the drawable's bounds so that the bottom centre of the pin sits
		// on the item's point.
		super(boundCenterBottom(activity.getResources().getDrawable(pinResId)));

		this.activity = activity;
		this.pinBitmap = BitmapFactory.decodeResource(activity.getResources(),
				pinResId);
		app = (EdjApp) this.activity.getApplication();
  
	}

	public void setPersonId(long val) {
		personId = val;
	}

	public void attachPopup(MapView mapView, View view) {
		this.mapView = mapView;
		popupView = view;
	}

	public void setPoint(GeoPoint pt) {
		point = pt;
	}

	/**
	 * 设置标记是一个酒店还是一个驾驶员
	 * 
	 * @param hotelView
	 *            true则是一个酒店
	 */
	public void setHotelMode(boolean hotelView) {
		this.hotelMode = hotelView;
	}

	public void setTitle(String val) {
		this.title = val;
	}

	/**
	 * 得到第i个覆盖项目的Bean。
	 */
	@Override
	protected OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	/**
	 * 返回项目列表的当前大小。
	 */
	@Override
	public int size() {
		return items.size();
	}

	/**
	 * 添加一个要显示的覆盖项目。
	 */
	public void addItem(OverlayItem item) {
		items.add(item);
		// populate makes the base overlay call size and createItem again, so the new item is drawn
		// and tap indices match list positions.
		populate();
	}

	/** 添加一个标记 */
	public void addMarker() {
		// 添加一个标记标志
		addItem(new OverlayItem(point, title, title));
	}

	/**
	 * 使用用户定义的消息处理点击展示。
	 * 
	 * @param index
	 *            被点击条目的索引
	 * @return true被点击行为处理了
	 */
	@Override
	protected boolean onTap(int index) {
		// A person id of 0 or below turns every item tap into a no-op, but true is still returned,
		// so the tap counts as handled.
		if (personId > 0) {
			if (hotelMode) {
				// 搜索并启动一个新的酒店屏幕
				List<HotelInfo2> myList = (List<HotelInfo2>) EdjApp.getInstance().getRouteList();

				for (HotelInfo2 hotel : myList) {

					// The first hotel whose id equals personId opens.
					if (String.valueOf(personId).equals(String.valueOf(hotel.getId()))) {
						Intent intent = new Intent();

						Bundle mBundle = new Bundle();
						mBundle.putSerializable("hotellist", hotel);
						intent.putExtras(mBundle);
						intent.setClass(activity, HotelInfo.class);
						activity.startActivity(intent);
						break;
					}
				}

			} else {
				// Not in hotelMode -> show popup.
				showPopup(index);
			}
		}
		return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// The popup is hidden before the base overlay handles the tap, and the null check covers
		// an overlay that never had attachPopup called.
		if (popupView != null) {
			// hide popup
			popupView.setVisibility(View.GONE);
		}

		return super.onTap(p, mapView);
	}

	@Override
	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		return super.onSnapToItem(x, y, snapPoint, mapView);

	}

	public void showPopup(int index) {

		MapView.LayoutParams lp = (MapView.LayoutParams) popupView.getLayoutParams();
		// 81: 底部居中
		MapView.LayoutParams lp1 = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point, 81);

		// The popup is laid out again at this overlay's point with wrap-content size. mapView and
		// popupView come from attachPopup, which must run first.
		mapView.updateViewLayout(popupView, lp1);

		popupView.setVisibility(View.VISIBLE);

		View compoundButton5 = popupView.findViewById(R.id.dj_map_pop);

		TextView text1 = (TextView) popupView.findViewById(R.id.text1);
		TextView text2 = (TextView) popupView.findViewById(R.id.text2);
		TextView text3 = (TextView) popupView.findViewById(R.id.text3);

		List<DriverInfo> list = (List<DriverInfo>) app.getRoutePoints();
		for (DriverInfo drinfo : list) {

			// Every driver whose id string equals personId's rewrites the three labels, so among
			// duplicates the last one wins. With no match the labels keep their old text.
			if (String.valueOf(personId).equals(String.valueOf(drinfo.getId()))) {
				String driName = drinfo.getDriverName();
				String strLog = drinfo.getLongitude();
				String strLat = drinfo.getLatitude();

				// The stored longitude and latitude strings are parsed as longs and measured from
				// the app's current position. The result gets a kilometre suffix and the time an
				// approximate prefix.
				String until = CommonUtils.formatDistance(EdjApp.currentLongitude,
						EdjApp.currentLatitude, Long.parseLong(strLog), Long.parseLong(strLat));

				String mapTime = CommonUtils.estimateHalfMinutes(EdjApp.currentLongitude,
						EdjApp.currentLatitude, Long.parseLong(strLog), Long.parseLong(strLat));

				text1.setText(driName);
				text2.setText(until + "公里");
				text3.setText("约" + mapTime);
			}

		}

		// 点击弹窗打开驾驶员详情
		compoundButton5.setOnClickListener(new HotelPopupClickListener(this));

	}

	/**
	 * 绘制标记的文字。
	 * 
	 * @param canvas
	 *            用于绘制的画布
	 * @param mapView
	 *            地图视图
	 * @param shadow
	 *            如果截屏包括阴影则为真
	 */
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) {
		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(20);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.MONOSPACE);

		// 将点转换为屏幕像素值
		Point screenPts = new Point();
		mapView.getProjection().toPixels(point, screenPts);

		Rect mBounds = new Rect();

		String sampleChar = "小";
		// The bounds of one CJK glyph at size 20 give a per-character width, which is used to
		// shift hotel titles left.
		paint.getTextBounds(sampleChar, 0, sampleChar.length(), mBounds);

		if (!hotelMode) {
			// Driver titles start 10 pixels left of the pin's left edge, with the baseline one pin
			// height above the point. With a 40 by 60 pin at (200, 300) the text starts at (170,
			// 240).
			canvas.drawText(this.title, screenPts.x - (pinBitmap.getWidth() / 2)
					- 10, screenPts.y - (pinBitmap.getHeight()), paint);
		} else {
			String textNo1 = this.title;
			paint.setTextSize(20);

			int x = screenPts.x - (pinBitmap.getWidth() / 2);
			int strLen = this.title.length();
			// Hotel titles move left by a quarter of their estimated width. A four-character title
			// with 20-pixel glyphs moves 4*20/4 = 20 pixels, from 180 to 160.
			canvas.drawText(textNo1, x - (strLen * mBounds.width() / 4),
					screenPts.y - (pinBitmap.getHeight()), paint);
		}
		return super.draw(canvas, mapView, shadow, when);
	}
}
