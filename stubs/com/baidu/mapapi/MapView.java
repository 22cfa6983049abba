// Stand-in for the Baidu map SDK's MapView: a ViewGroup (inflatable from XML) showing a plain map
// plane without tiles. It keeps a centre and a zoom level, projects GeoPoints linearly around the
// centre (see getProjection), draws its overlays on every frame, places child views by
// MapView.LayoutParams (at a GeoPoint, or aligned inside the view when no point is given), pans on
// drag (telling MKMapViewListeners when a drag or a move from code ends) and passes taps to its
// overlays. A built-in zoom control is its first child (hidden until setBuiltInZoomControls(true)).
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends ViewGroup {

	private static final int MIN_ZOOM = 3;
	private static final int MAX_ZOOM = 18;
	/** Pixel width of the whole world at zoom 0, as with 256-pixel map tiles. */
	private static final double WORLD_PIXELS_AT_ZOOM_0 = 256.0D;
	private static final double EARTH_CIRCUMFERENCE_METERS = 40075016.686D;
	private static final int GRID_STEP = 64;
	private static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;

	private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	private final ArrayList<MKMapViewListener> mapViewListeners = new ArrayList<MKMapViewListener>();
	private final ArrayList<MyLocationOverlay> locationOverlays = new ArrayList<MyLocationOverlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new LinearProjection();
	private final Paint gridPaint = new Paint();
	private final ZoomControls zoomControls;

	/** The SDK opens on Beijing at a city-level zoom until the app moves the map. */
	private GeoPoint center = new GeoPoint(39915000, 116404000);
	private int zoomLevel = 12;

	private float touchDownX;
	private float touchDownY;
	private float lastTouchX;
	private float lastTouchY;
	private boolean dragging;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		gridPaint.setColor(Color.rgb(222, 218, 210));
		gridPaint.setStrokeWidth(1.0F);
		zoomControls = new ZoomControls(context);
		zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.zoomIn();
			}
		});
		zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.zoomOut();
			}
		});
		zoomControls.setVisibility(View.GONE);
		addView(zoomControls, zoomControlsParams());
		if (context instanceof MapActivity) {
			((MapActivity) context).registerMapView(this);
		}
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6());
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public int getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	/** Visible latitude range in microdegrees. */
	public int getLatitudeSpan() {
		return (int) (getHeight() / pixelsPerLatitudeE6());
	}

	/** Visible longitude range in microdegrees. */
	public int getLongitudeSpan() {
		return (int) (getWidth() / pixelsPerLongitudeE6());
	}

	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls.getParent() == null) {
			// removeAllViews() took it out; it goes back as the first child
			addView(zoomControls, 0, zoomControlsParams());
		}
		zoomControls.setVisibility(on ? View.VISIBLE : View.GONE);
	}

	private static LayoutParams zoomControlsParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				Gravity.BOTTOM | Gravity.RIGHT);
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		if (listener != null && !mapViewListeners.contains(listener)) {
			mapViewListeners.add(listener);
		}
	}

	void applyZoom(int level) {
		int clamped = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		if (clamped != zoomLevel) {
			zoomLevel = clamped;
			mapChanged();
		}
	}

	void applyCenter(GeoPoint point) {
		center = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
		mapChanged();
	}

	/** A move made from code is done: the listeners hear it from the main looper, as after a drag. */
	void moveFinishedLater() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				moveFinished();
			}
		});
	}

	private void moveFinished() {
		for (MKMapViewListener listener : new ArrayList<MKMapViewListener>(mapViewListeners)) {
			listener.onMapMoveFinish();
		}
	}

	private void scrollMapBy(int dx, int dy) {
		applyCenter(projection.fromPixels(getWidth() / 2 + dx, getHeight() / 2 + dy));
	}

	void addLocationOverlay(MyLocationOverlay overlay) {
		if (!locationOverlays.contains(overlay)) {
			locationOverlays.add(overlay);
		}
	}

	/** Stops the location updates started through this map's MyLocationOverlays. */
	void release() {
		for (MyLocationOverlay overlay : locationOverlays) {
			overlay.disableMyLocation();
		}
	}

	private void mapChanged() {
		requestLayout();
		invalidate();
	}

	private double pixelsPerLongitudeE6() {
		return WORLD_PIXELS_AT_ZOOM_0 * (1 << zoomLevel) / 360000000.0D;
	}

	private double pixelsPerLatitudeE6() {
		// Keeps ground distances square around the centre latitude.
		double cos = Math.cos(Math.toRadians(center.getLatitudeE6() / 1000000.0D));
		return pixelsPerLongitudeE6() / Math.max(cos, 0.01D);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		Rect container = new Rect();
		Rect out = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			ViewGroup.LayoutParams raw = child.getLayoutParams();
			LayoutParams lp = raw instanceof LayoutParams ? (LayoutParams) raw : null;
			int alignment = lp != null ? lp.alignment : TOP_LEFT;
			if (lp != null && lp.point != null) {
				Point p = projection.toPixels(lp.point, null);
				int left = p.x;
				int top = p.y;
				int horizontal = alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				int vertical = alignment & Gravity.VERTICAL_GRAVITY_MASK;
				if (horizontal == Gravity.CENTER_HORIZONTAL) {
					left -= w / 2;
				} else if (horizontal == Gravity.RIGHT) {
					left -= w;
				}
				if (vertical == Gravity.CENTER_VERTICAL) {
					top -= h / 2;
				} else if (vertical == Gravity.BOTTOM) {
					top -= h;
				}
				child.layout(left, top, left + w, top + h);
			} else {
				container.set(0, 0, width, height);
				Gravity.apply(alignment == 0 ? TOP_LEFT : alignment, w, h, container, out);
				child.layout(out.left, out.top, out.right, out.bottom);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(242, 239, 233));
		drawGrid(canvas);
		long when = SystemClock.uptimeMillis();
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, true, when);
		}
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false, when);
		}
	}

	/** Grid lines fixed to the map plane, so panning and zooming are visible without tiles. */
	private void drawGrid(Canvas canvas) {
		double worldX = (center.getLongitudeE6() + 180000000.0D) * pixelsPerLongitudeE6();
		double worldY = (90000000.0D - center.getLatitudeE6()) * pixelsPerLatitudeE6();
		int startX = (int) (getWidth() / 2 - (worldX % GRID_STEP));
		int startY = (int) (getHeight() / 2 - (worldY % GRID_STEP));
		for (int x = startX % GRID_STEP; x < getWidth(); x += GRID_STEP) {
			canvas.drawLine(x, 0, x, getHeight(), gridPaint);
		}
		for (int y = startY % GRID_STEP; y < getHeight(); y += GRID_STEP) {
			canvas.drawLine(0, y, getWidth(), y, gridPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<Overlay> snapshot = new ArrayList<Overlay>(overlays);
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = x;
			touchDownY = y;
			lastTouchX = x;
			lastTouchY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (!dragging && (Math.abs(x - touchDownX) > slop || Math.abs(y - touchDownY) > slop)) {
				dragging = true;
			}
			if (dragging) {
				scrollMapBy((int) (lastTouchX - x), (int) (lastTouchY - y));
				lastTouchX = x;
				lastTouchY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				moveFinished();
			} else {
				GeoPoint tapped = projection.fromPixels((int) x, (int) y);
				for (int i = snapshot.size() - 1; i >= 0; i--) {
					if (snapshot.get(i).onTap(tapped, this)) {
						break;
					}
				}
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, TOP_LEFT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/** Linear projection around the map centre at the current zoom. */
	private class LinearProjection implements Projection {

		@Override
		public Point toPixels(GeoPoint in, Point out) {
			Point result = out != null ? out : new Point();
			double dx = (in.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerLongitudeE6();
			double dy = (in.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerLatitudeE6();
			result.set((int) Math.round(getWidth() / 2.0D + dx), (int) Math.round(getHeight() / 2.0D - dy));
			return result;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double lon = center.getLongitudeE6() + (x - getWidth() / 2.0D) / pixelsPerLongitudeE6();
			double lat = center.getLatitudeE6() - (y - getHeight() / 2.0D) / pixelsPerLatitudeE6();
			return new GeoPoint((int) Math.round(lat), (int) Math.round(lon));
		}

		@Override
		public float metersToEquatorPixels(float meters) {
			double metersPerPixel = EARTH_CIRCUMFERENCE_METERS / (WORLD_PIXELS_AT_ZOOM_0 * (1 << zoomLevel));
			return (float) (meters / metersPerPixel);
		}
	}

	/**
	 * Placement of a child view: at a GeoPoint (the view follows the map) or, when the point is
	 * null, inside the MapView, aligned by the Gravity-style alignment bits.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.alignment = TOP_LEFT;
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			if (source instanceof LayoutParams) {
				this.point = ((LayoutParams) source).point;
				this.alignment = ((LayoutParams) source).alignment;
			} else {
				this.alignment = TOP_LEFT;
			}
		}
	}
}
