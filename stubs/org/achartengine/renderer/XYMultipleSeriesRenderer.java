// Stand-in for achartengine's XYMultipleSeriesRenderer: axis ranges, labels, colours, sizes and
// the per-series renderers of one chart (series renderer i draws dataset series i). The app calls
// the setters by their obfuscated names (below, each with its real name); zoom and pan settings
// are accepted and ignored, as the stand-in GraphicalView neither zooms nor pans. The obfuscated
// class org.achartengine.c.d extends it.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private String xTitle = "";
	private int xLabels = 5;
	private int xTickCount;
	private int axesColor = Color.LTGRAY;
	private int labelsColor = Color.LTGRAY;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private int axisTitleColor = Color.LTGRAY;
	private int backgroundColor = Color.BLACK;
	private int marginsColor = Color.TRANSPARENT;
	private boolean applyBackgroundColor;
	private float labelsTextSize = 10.0F;
	private float xLabelsTextSize = 10.0F;
	private float axisTitleTextSize = 12.0F;
	private float legendTextSize = 12.0F;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private double xAxisMin = Double.NaN;
	private double xAxisMax = Double.NaN;
	private double yAxisMax = Double.NaN;
	private boolean showGrid;
	private boolean displayChartValues;
	/** top, left, bottom, right */
	private int[] margins = { 20, 30, 10, 20 };

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void a(XYSeriesRenderer renderer) {
		addSeriesRenderer(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	/** addXTextLabel */
	public void a(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	/** setXTitle */
	public void a(String title) {
		this.xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	/** setXLabels: the number of numeric X labels; 0 leaves only the text labels. */
	public void p(int count) {
		this.xLabels = count;
	}

	public int getXLabels() {
		return xLabels;
	}

	/** setXTickCount: the number of tick marks along the X axis (0 = none). */
	public void f(float count) {
		this.xTickCount = Math.round(count);
	}

	public int getXTickCount() {
		return xTickCount;
	}

	/** setAxesColor */
	public void w(int color) {
		this.axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	/** setLabelsColor */
	public void c(int color) {
		this.labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	/** setXLabelsColor */
	public void d(int color) {
		this.xLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	/** setYLabelsColor; the stand-in draws one Y scale, so scale is not used. */
	public void a(int scale, int color) {
		this.yLabelsColor = color;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	/** setAxisTitleColor */
	public void s(int color) {
		this.axisTitleColor = color;
	}

	public int getAxisTitleColor() {
		return axisTitleColor;
	}

	/** setBackgroundColor */
	public void b(int color) {
		this.backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/** setMarginsColor */
	public void r(int color) {
		this.marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	/** setApplyBackgroundColor */
	public void a(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	/** setLabelsTextSize */
	public void e(float size) {
		this.labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	/** setXLabelsTextSize */
	public void b(float size) {
		this.xLabelsTextSize = size;
	}

	public float getXLabelsTextSize() {
		return xLabelsTextSize;
	}

	/** setAxisTitleTextSize */
	public void a(float size) {
		this.axisTitleTextSize = size;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	/** setLegendTextSize */
	public void c(float size) {
		this.legendTextSize = size;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	/** setXLabelsAlign */
	public void a(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	/** setXAxisMin */
	public void b(double min) {
		this.xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public boolean isMinXSet() {
		return !Double.isNaN(xAxisMin);
	}

	/** setXAxisMax */
	public void a(double max) {
		this.xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public boolean isMaxXSet() {
		return !Double.isNaN(xAxisMax);
	}

	/** setYAxisMax */
	public void c(double max) {
		this.yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public boolean isMaxYSet() {
		return !Double.isNaN(yAxisMax);
	}

	/** setZoomButtonsVisible */
	public void d(boolean visible) {
	}

	/** setShowGrid */
	public void c(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	/** setPanEnabled */
	public void b(boolean enabled) {
	}

	/** setZoomEnabled */
	public void a(boolean x, boolean y) {
	}

	/** setMargins: top, left, bottom, right */
	public void a(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	/** setDisplayChartValues */
	public void e(boolean display) {
		this.displayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}
}
