// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of OverlayItems drawn with a marker
// drawable at their points. Subclasses supply the items through size()/createItem() and call
// populate() after changes; taps on a marker reach onTap(index).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable marker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.marker = defaultMarker;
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

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Reads all items again through size() and createItem(). */
	protected final void populate() {
		items.clear();
		int n = size();
		for (int i = 0; i < n; i++) {
			items.add(createItem(i));
		}
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	/** Called when the marker at index was tapped. */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (p == null) {
			return false;
		}
		Point tap = mapView.getProjection().toPixels(p, null);
		int index = findItemAt(tap.x, tap.y, null, mapView);
		return index >= 0 && onTap(index);
	}

	/** Finds the item whose marker covers (x, y); when found its point goes into snapPoint. */
	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		return findItemAt(x, y, snapPoint, mapView) >= 0;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || marker == null) {
			return;
		}
		Point p = new Point();
		for (Item item : items) {
			if (item.getPoint() != null) {
				mapView.getProjection().toPixels(item.getPoint(), p);
				canvas.save();
				canvas.translate(p.x, p.y);
				marker.draw(canvas);
				canvas.restore();
			}
		}
	}

	/** The topmost item whose marker bounds, placed at its point, hold (x, y); -1 when none. */
	private int findItemAt(int x, int y, Point snapPoint, MapView mapView) {
		Point p = new Point();
		for (int i = items.size() - 1; i >= 0 && marker != null; i--) {
			Item item = items.get(i);
			if (item.getPoint() == null) {
				continue;
			}
			mapView.getProjection().toPixels(item.getPoint(), p);
			if (marker.getBounds().contains(x - p.x, y - p.y)) {
				if (snapPoint != null) {
					snapPoint.set(p.x, p.y);
				}
				return i;
			}
		}
		return -1;
	}
}
