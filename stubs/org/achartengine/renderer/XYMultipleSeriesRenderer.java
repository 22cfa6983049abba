// Stand-in for achartengine's XYMultipleSeriesRenderer: axis ranges, labels, colours, sizes and
// the per-series renderers of one chart (series renderer i draws dataset series i). Settings the
// stand-in GraphicalView has no use for (zoom, pan) are only kept.
// Obfuscated members (used under both class names): a(double, String) = addXTextLabel,
// a(String) = setXTitle, p(int) = setXLabels, w(int) = setAxesColor, a(int, int) =
// setYLabelsColor, b(int) = setBackgroundColor, r(int) = setMarginsColor, a(boolean) =
// setApplyBackgroundColor, e(float) = setLabelsTextSize, c(int) = setLabelsColor, d(int) =
// setXLabelsColor, a(float) = setAxisTitleTextSize, s(int) = setAxisTitleColor, f(float) =
// setXTickCount, b(float) = setXLabelsTextSize, c(float) = setLegendTextSize, a(Paint.Align) =
// setXLabelsAlign, b(double) = setXAxisMin, a(double) = setXAxisMax, d(boolean) =
// setZoomButtonsVisible, c(double) = setYAxisMax, c(boolean) = setShowGrid, b(boolean) =
// setPanEnabled, a(int[]) = setMargins, e(boolean) = setDisplayChartValues, a(XYSeriesRenderer)
// = addSeriesRenderer, a(boolean, boolean) = setZoomEnabled. The obfuscated class
// org.achartengine.c.d extends it.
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
	private String yTitle = "";
	private int xLabels = 5;
	private int yLabels = 5;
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
	private double yAxisMin = Double.NaN;
	private double yAxisMax = Double.NaN;
	private boolean zoomButtonsVisible;
	private boolean zoomXEnabled = true;
	private boolean zoomYEnabled = true;
	private boolean panEnabled = true;
	private boolean showGrid;
	private boolean showLegend = true;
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

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void a(double x, String text) {
		addXTextLabel(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public void setXTitle(String title) {
		this.xTitle = title;
	}

	public void a(String title) {
		setXTitle(title);
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		this.yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	/** Number of numeric X labels; 0 leaves only the text labels. */
	public void setXLabels(int count) {
		this.xLabels = count;
	}

	public void p(int count) {
		setXLabels(count);
	}

	public int getXLabels() {
		return xLabels;
	}

	public void setYLabels(int count) {
		this.yLabels = count;
	}

	public int getYLabels() {
		return yLabels;
	}

	/** Number of tick marks along the X axis (0 = none). */
	public void setXTickCount(int count) {
		this.xTickCount = count;
	}

	public void f(float count) {
		setXTickCount(Math.round(count));
	}

	public int getXTickCount() {
		return xTickCount;
	}

	public void setAxesColor(int color) {
		this.axesColor = color;
	}

	public void w(int color) {
		setAxesColor(color);
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public void c(int color) {
		setLabelsColor(color);
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setXLabelsColor(int color) {
		this.xLabelsColor = color;
	}

	public void d(int color) {
		setXLabelsColor(color);
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	/** The stand-in draws one Y scale; scale is kept for the signature. */
	public void setYLabelsColor(int scale, int color) {
		this.yLabelsColor = color;
	}

	public void a(int scale, int color) {
		setYLabelsColor(scale, color);
	}

	public int getYLabelsColor(int scale) {
		return yLabelsColor;
	}

	public void setAxisTitleColor(int color) {
		this.axisTitleColor = color;
	}

	public void s(int color) {
		setAxisTitleColor(color);
	}

	public int getAxisTitleColor() {
		return axisTitleColor;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public void b(int color) {
		setBackgroundColor(color);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public void r(int color) {
		setMarginsColor(color);
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public void a(boolean apply) {
		setApplyBackgroundColor(apply);
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setLabelsTextSize(float size) {
		this.labelsTextSize = size;
	}

	public void e(float size) {
		setLabelsTextSize(size);
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setXLabelsTextSize(float size) {
		this.xLabelsTextSize = size;
	}

	public void b(float size) {
		setXLabelsTextSize(size);
	}

	public float getXLabelsTextSize() {
		return xLabelsTextSize;
	}

	public void setAxisTitleTextSize(float size) {
		this.axisTitleTextSize = size;
	}

	public void a(float size) {
		setAxisTitleTextSize(size);
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setLegendTextSize(float size) {
		this.legendTextSize = size;
	}

	public void c(float size) {
		setLegendTextSize(size);
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public void setXLabelsAlign(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public void a(Paint.Align align) {
		setXLabelsAlign(align);
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public void b(double min) {
		setXAxisMin(min);
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public boolean isMinXSet() {
		return !Double.isNaN(xAxisMin);
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public void a(double max) {
		setXAxisMax(max);
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public boolean isMaxXSet() {
		return !Double.isNaN(xAxisMax);
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public boolean isMinYSet() {
		return !Double.isNaN(yAxisMin);
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public void c(double max) {
		setYAxisMax(max);
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public boolean isMaxYSet() {
		return !Double.isNaN(yAxisMax);
	}

	public void setZoomButtonsVisible(boolean visible) {
		this.zoomButtonsVisible = visible;
	}

	public void d(boolean visible) {
		setZoomButtonsVisible(visible);
	}

	public boolean isZoomButtonsVisible() {
		return zoomButtonsVisible;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public void c(boolean showGrid) {
		setShowGrid(showGrid);
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setPanEnabled(boolean enabled) {
		this.panEnabled = enabled;
	}

	public void b(boolean enabled) {
		setPanEnabled(enabled);
	}

	public boolean isPanEnabled() {
		return panEnabled;
	}

	public void setZoomEnabled(boolean x, boolean y) {
		this.zoomXEnabled = x;
		this.zoomYEnabled = y;
	}

	public void a(boolean x, boolean y) {
		setZoomEnabled(x, y);
	}

	public boolean isZoomXEnabled() {
		return zoomXEnabled;
	}

	public boolean isZoomYEnabled() {
		return zoomYEnabled;
	}

	/** top, left, bottom, right */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void a(int[] margins) {
		setMargins(margins);
	}

	public int[] getMargins() {
		return margins;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public void e(boolean display) {
		setDisplayChartValues(display);
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}
}
