/*
 * Draws a person marker as a pin with a head image inside it, and on tap opens that person's
 * detail screen. Callers set the point, title, person id, head image view, pin type and list
 * choice before addMarker. setHidden turns off both the drawing and the tap action. The tapped
 * person is looked up in the application's history list, or in its favourite list after
 * setUseSecondList(true), and that list goes to the detail screen along with the person's
 * position.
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
import android.graphics.drawable.BitmapDrawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.daijiabao2.JZ_DriverInfoActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;

public class PersonnelOverlay extends ItemizedOverlay {

	private ArrayList items = new ArrayList();
	private GeoPoint point;
	private String title;
	private String snippet;
	private int textColor = Color.RED;
	int pinResId;
	int pinType;
	private Bitmap pinBitmap;
	private long personId;
	/**
	 * draw reads this view's drawable as a BitmapDrawable, so the view must be set before the
	 * overlay is first drawn.
	 */
	private HeadImageView headImage = null;
	private Bitmap headBitmap = null;
	private boolean hidden = false;
	private Activity activity;
	EdjApp app;

	/**
	 * 从基类继续，并绑定到一个可绘制物。
	 * 
	 * @param pinResId
	 *            可绘制物的ID
	 * @param activity
	 *            创建它的活动
	 */
	public PersonnelOverlay(int pinResId, Activity activity) {
		// 基类的构造函数要求这边绑定默认可绘制物
		super(boundCenterBottom(activity.getResources().getDrawable(pinResId)));

		this.activity = activity;
		this.pinResId = pinResId;
		this.pinBitmap = BitmapFactory.decodeResource(activity.getResources(),
				pinResId);
		app = (EdjApp) this.activity.getApplication();
	}

	public void setPersonId(long val) {
		personId = val;
	}

	public void setPoint(GeoPoint pt) {
		point = pt;
	}

	public void setTitle(String val) {
		title = val;
	}

	public void setSnippet(String val) {
		snippet = val;
	}

	public void setHeadImage(HeadImageView val) {
		headImage = val;
	}

	public void setHeadBitmap(Bitmap val) {
		headBitmap = val;
	}

	public void setPinType(int val) {
		pinType = val;
	}

	/** 使用第二个列表 */
	private boolean useSecondList = false;

	public void setUseSecondList(boolean val) {
		useSecondList = val;
	}

	public void setHidden(boolean val) {
		hidden = val;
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
		// A hidden overlay consumes the tap without opening anything.
		if (hidden) {
			return true;
		}

		if (personId > 0) {
			// 如果此人在列表中，则启动详细信息屏幕
			final ArrayList<JZBPersonnel> list;

			if (!useSecondList) {
				list = app.getHistoryList();
			} else {
				list = app.getFavoriteList();
			}

			for (JZBPersonnel person : list) {

				// The first person whose id equals personId is opened.
				if (String.valueOf(personId).equals(
						String.valueOf(person.getPersonnelId()))) {
					Intent intent = new Intent();

					intent.putExtra("jzbPerson", person);
					// indexOf returns the first element equal to person, which is this entry
					// unless an equal one comes earlier.
					int pos = list.indexOf(person);
					intent.putExtra("pos", pos);
					intent.putParcelableArrayListExtra("prsonlist", list);
					// gotoPage1 records which list was searched: 0 for history, 1 for favourites.
					if (!useSecondList) {
						intent.putExtra("gotoPage1", 0);
					} else {
						intent.putExtra("gotoPage1", 1);
					}
					intent.setClass(activity, JZ_DriverInfoActivity.class);
					activity.startActivity(intent);
					break;
				}
			}

		}
		return true;
	}

	/**
	 * 绘制标记和头像。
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

		// 将点转换为屏幕像素值
		Point screenPts = new Point();
		mapView.getProjection().toPixels(point, screenPts);

		// The head bitmap is taken from headImage's current drawable at each draw, so a new image
		// in that view shows on the next redraw.
		Bitmap bmp = ((BitmapDrawable) (headImage.getDrawable())).getBitmap();

		Bitmap pin = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.jz_pin);
		Bitmap zPin = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.jz_zpin);

		if (!hidden) {

			// Pin type 0 draws jz_zpin and any other value draws jz_pin. Both sit 30 pixels left
			// of the point and one constructor-pin height above it.
			if (pinType == 0) {
				canvas.drawBitmap(zPin, screenPts.x - 30, screenPts.y
						- pinBitmap.getHeight(), paint);

			} else {
				canvas.drawBitmap(pin, screenPts.x - 30, screenPts.y
						- pinBitmap.getHeight(), paint);
			}

			int left1 = screenPts.x + 8;
			int width1 = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			int height1 = activity.getWindowManager().getDefaultDisplay()
					.getHeight();

			Rect rFrom;
			// Displays at least 640 pixels wide use different insets for the head rectangle. With
			// the point at (100, 300), an 80-pixel constructor pin, a 70 by 90 zPin and width 720,
			// the rectangle is left 80, top 241, right 120, bottom 250.
			if (width1 >= 640) {
				rFrom = new Rect(left1 - 28, screenPts.y
						- pinBitmap.getHeight() + 21, screenPts.x - 30
						+ zPin.getWidth() - 20, screenPts.y
						- pinBitmap.getHeight() + zPin.getHeight() - 60);
			} else {
				rFrom = new Rect(left1 - 28, screenPts.y
						- pinBitmap.getHeight() + 19, screenPts.x - 30
						+ zPin.getWidth() - 18, screenPts.y
						- pinBitmap.getHeight() + zPin.getHeight() - 44);
			}
			// The whole head bitmap is scaled into that rectangle, whose right and bottom edges
			// follow zPin's size whichever pin was drawn.
			canvas.drawBitmap(bmp, null, rFrom, paint);
		}
		// The base overlay's draw still runs when hidden, drawing the default item markers.
		return super.draw(canvas, mapView, shadow, when);
	}
}
