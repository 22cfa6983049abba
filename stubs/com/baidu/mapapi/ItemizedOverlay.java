// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of OverlayItems drawn with a marker
// drawable at their points. Subclasses supply the items through size()/createItem() and call
// populate() after changes; taps on a marker reach onTap(index).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final ArrayList<Item> items = new ArrayList<Item>();
	private int lastFocusedIndex = -1;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Sets the bounds so the drawable's bottom centre sits on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		if (marker != null) {
			int w = marker.getIntrinsicWidth();
			int h = marker.getIntrinsicHeight();
			marker.setBounds(-w / 2, -h, w - w / 2, 0);
		}
		return marker;
	}

	/** Sets the bounds so the drawable's centre sits on the point. */
	protected static Drawable boundCenter(Drawable marker) {
		if (marker != null) {
			int w = marker.getIntrinsicWidth();
			int h = marker.getIntrinsicHeight();
			marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		}
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Reads all items again through size() and createItem(). */
	protected final void populate() {
		items.clear();
		int n = size();
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
		lastFocusedIndex = -1;
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	public int getLastFocusedIndex() {
		return lastFocusedIndex;
	}

	/** Called when the marker at index was tapped. */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		int index = findItemAt(p, mapView);
		if (index < 0) {
			return false;
		}
		lastFocusedIndex = index;
		return onTap(index);
	}

	/** Finds the item whose marker covers (x, y); when found its point goes into snapPoint. */
	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point p = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			Item item = items.get(i);
			if (item.getPoint() == null) {
				continue;
			}
			projection.toPixels(item.getPoint(), p);
			if (hitTest(item, markerOf(item), x - p.x, y - p.y)) {
				if (snapPoint != null) {
					snapPoint.set(p.x, p.y);
				}
				return true;
			}
		}
		return false;
	}

	/** True when the offset (hitX, hitY) from the item's point lies inside its marker bounds. */
	protected boolean hitTest(Item item, Drawable marker, int hitX, int hitY) {
		if (marker == null) {
			return false;
		}
		Rect bounds = marker.getBounds();
		return bounds.contains(hitX, hitY);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Projection projection = mapView.getProjection();
		Point p = new Point();
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			Drawable marker = markerOf(item);
			if (marker == null || item.getPoint() == null) {
				continue;
			}
			projection.toPixels(item.getPoint(), p);
			drawAt(canvas, marker, p.x, p.y, false);
		}
	}

	/** Draws the marker with its bounds offset to (x, y). */
	protected static void drawAt(Canvas canvas, Drawable marker, int x, int y, boolean shadow) {
		canvas.save();
		canvas.translate(x, y);
		marker.draw(canvas);
		canvas.restore();
	}

	private Drawable markerOf(Item item) {
		Drawable marker = item.getMarker(0);
		return marker != null ? marker : defaultMarker;
	}

	private int findItemAt(GeoPoint p, MapView mapView) {
		if (p == null) {
			return -1;
		}
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		Point itemPoint = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			Item item = items.get(i);
			if (item.getPoint() == null) {
				continue;
			}
			projection.toPixels(item.getPoint(), itemPoint);
			if (hitTest(item, markerOf(item), tap.x - itemPoint.x, tap.y - itemPoint.y)) {
				return i;
			}
		}
		return -1;
	}
}
