// Stand-in for achartengine's XYSeriesRenderer: colour and point look of one series (lines are
// one pixel wide). Obfuscated members: a(int) = setColor, a(float) = setPointSize,
// a(PointStyle) = setPointStyle, a(boolean) = setFillPoints. The obfuscated class
// org.achartengine.c.e extends it.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	private int color = Color.BLUE;
	private float pointSize = 3.0F;
	private PointStyle pointStyle = PointStyle.POINT;
	private boolean fillPoints;

	public int getColor() {
		return color;
	}

	public void a(int color) {
		this.color = color;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void a(float pointSize) {
		this.pointSize = pointSize;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void a(PointStyle pointStyle) {
		setPointStyle(pointStyle);
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void a(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}
}
