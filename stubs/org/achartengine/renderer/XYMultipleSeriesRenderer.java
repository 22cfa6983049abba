// Stand-in for achartengine's XYMultipleSeriesRenderer: axis ranges, labels, colours, sizes and
// the per-series renderers of one chart (series renderer i draws dataset series i). Zoom and pan
// settings are accepted and ignored, as the stand-in GraphicalView neither zooms nor pans.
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

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public void setXTitle(String title) {
		this.xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	/** The number of numeric X labels; 0 leaves only the text labels. */
	public void setXLabels(int count) {
		this.xLabels = count;
	}

	public int getXLabels() {
		return xLabels;
	}

	/** The number of tick marks along the X axis (0 = none). */
	public void setXTickCount(float count) {
		this.xTickCount = Math.round(count);
	}

	public int getXTickCount() {
		return xTickCount;
	}

	public void setAxesColor(int color) {
		this.axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setXLabelsColor(int color) {
		this.xLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	/** The stand-in draws one Y scale, so scale is not used. */
	public void setYLabelsColor(int scale, int color) {
		this.yLabelsColor = color;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	public void setAxisTitleColor(int color) {
		this.axisTitleColor = color;
	}

	public int getAxisTitleColor() {
		return axisTitleColor;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setLabelsTextSize(float size) {
		this.labelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setXLabelsTextSize(float size) {
		this.xLabelsTextSize = size;
	}

	public float getXLabelsTextSize() {
		return xLabelsTextSize;
	}

	public void setAxisTitleTextSize(float size) {
		this.axisTitleTextSize = size;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public void setLegendTextSize(float size) {
		this.legendTextSize = size;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public void setXLabelsAlign(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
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

	public double getXAxisMax() {
		return xAxisMax;
	}

	public boolean isMaxXSet() {
		return !Double.isNaN(xAxisMax);
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public boolean isMaxYSet() {
		return !Double.isNaN(yAxisMax);
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setPanEnabled(boolean enabled) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	/** top, left, bottom, right */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}
}
