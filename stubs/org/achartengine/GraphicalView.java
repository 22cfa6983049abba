// Stand-in for achartengine's GraphicalView: a View showing a line chart of an
// XYMultipleSeriesDataset styled by an XYMultipleSeriesRenderer. It draws plainly on the Canvas:
// background and margins, axes, five Y value labels, X text/numeric labels and ticks, the X title,
// each series as one-pixel lines with point markers (and values when asked), and a legend row.
// toBitmap() renders the chart into a bitmap, at the view's size or, before layout, at the
// display width and a third of its height.
package org.achartengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private static final int Y_LABELS = 5;

	private final Paint paint = new Paint();

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		paint.setAntiAlias(true);
	}

	public Bitmap toBitmap() {
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			width = Math.max(1, metrics.widthPixels);
			height = Math.max(1, metrics.heightPixels / 3);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawChart(new Canvas(bitmap), width, height);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawChart(canvas, getWidth(), getHeight());
	}

	private void drawChart(Canvas canvas, int width, int height) {
		int[] margins = renderer.getMargins();
		float left = margins.length > 1 ? margins[1] : 0;
		float top = margins.length > 0 ? margins[0] : 0;
		float bottom = height - (margins.length > 2 ? margins[2] : 0) - renderer.getXLabelsTextSize()
				- renderer.getLegendTextSize();
		float right = width - (margins.length > 3 ? margins[3] : 0);
		if (right <= left || bottom <= top) {
			return;
		}
		if (renderer.isApplyBackgroundColor()) {
			canvas.drawColor(renderer.getMarginsColor());
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(left, top, right, bottom, paint);
		}

		XYSeries[] series = dataset.getSeries();
		double minX = renderer.isMinXSet() ? renderer.getXAxisMin() : Double.MAX_VALUE;
		double maxX = renderer.isMaxXSet() ? renderer.getXAxisMax() : -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxY = renderer.isMaxYSet() ? renderer.getYAxisMax() : -Double.MAX_VALUE;
		for (XYSeries s : series) {
			if (s.getItemCount() == 0) {
				continue;
			}
			if (!renderer.isMinXSet()) {
				minX = Math.min(minX, s.getMinX());
			}
			if (!renderer.isMaxXSet()) {
				maxX = Math.max(maxX, s.getMaxX());
			}
			minY = Math.min(minY, s.getMinY());
			if (!renderer.isMaxYSet()) {
				maxY = Math.max(maxY, s.getMaxY());
			}
		}
		if (minX == Double.MAX_VALUE || maxX == -Double.MAX_VALUE) {
			minX = 0;
			maxX = 1;
		}
		if (minY == Double.MAX_VALUE || maxY == -Double.MAX_VALUE) {
			minY = 0;
			maxY = 1;
		}
		if (maxX <= minX) {
			maxX = minX + 1;
		}
		if (maxY <= minY) {
			maxY = minY + 1;
		}
		float xScale = (float) ((right - left) / (maxX - minX));
		float yScale = (float) ((bottom - top) / (maxY - minY));

		// Y labels and grid
		paint.setTextSize(renderer.getLabelsTextSize());
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= Y_LABELS; i++) {
			double value = minY + (maxY - minY) * i / Y_LABELS;
			float y = bottom - (float) ((value - minY) * yScale);
			paint.setColor(renderer.getYLabelsColor());
			canvas.drawText(format(value), left - 4, y + renderer.getLabelsTextSize() / 3, paint);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getLabelsColor());
				paint.setAlpha(60);
				canvas.drawLine(left, y, right, y, paint);
			}
		}

		// X labels: text labels, numeric labels, ticks
		paint.setTextSize(renderer.getXLabelsTextSize());
		paint.setTextAlign(renderer.getXLabelsAlign());
		paint.setColor(renderer.getXLabelsColor());
		float labelY = bottom + renderer.getXLabelsTextSize();
		for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
			float x = left + (float) ((label.getKey() - minX) * xScale);
			canvas.drawText(label.getValue(), x, labelY, paint);
		}
		int xLabels = renderer.getXLabels();
		for (int i = 0; i <= xLabels && xLabels > 0; i++) {
			double value = minX + (maxX - minX) * i / xLabels;
			canvas.drawText(format(value), left + (float) ((value - minX) * xScale), labelY, paint);
		}
		paint.setColor(renderer.getAxesColor());
		int ticks = renderer.getXTickCount();
		for (int i = 0; i <= ticks && ticks > 0; i++) {
			float x = left + (right - left) * i / ticks;
			canvas.drawLine(x, bottom, x, bottom + 4, paint);
		}

		// axes
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);

		// X title
		if (renderer.getXTitle() != null && renderer.getXTitle().length() > 0) {
			paint.setTextSize(renderer.getAxisTitleTextSize());
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(renderer.getAxisTitleColor());
			canvas.drawText(renderer.getXTitle(), (left + right) / 2, height - 2, paint);
		}

		// series
		canvas.save();
		canvas.clipRect(left - 10, top - 10, right + 10, bottom + 10);
		for (int s = 0; s < series.length; s++) {
			XYSeriesRenderer seriesRenderer = s < renderer.getSeriesRendererCount()
					? renderer.getSeriesRendererAt(s) : new XYSeriesRenderer();
			drawSeries(canvas, series[s], seriesRenderer, left, bottom, minX, minY, xScale, yScale);
		}
		canvas.restore();

		// legend
		paint.setTextSize(renderer.getLegendTextSize());
		paint.setTextAlign(Paint.Align.LEFT);
		float legendX = left;
		float legendY = labelY + renderer.getLegendTextSize() + 2;
		for (int s = 0; s < series.length; s++) {
			String title = series[s].getTitle();
			if (title == null || title.length() == 0) {
				continue;
			}
			int color = s < renderer.getSeriesRendererCount()
					? renderer.getSeriesRendererAt(s).getColor() : new XYSeriesRenderer().getColor();
			paint.setColor(color);
			float lineY = legendY - renderer.getLegendTextSize() / 3;
			canvas.drawLine(legendX, lineY, legendX + 16, lineY, paint);
			paint.setColor(renderer.getLabelsColor());
			canvas.drawText(title, legendX + 20, legendY, paint);
			legendX += 30 + paint.measureText(title);
		}
	}

	private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer seriesRenderer, float left,
			float bottom, double minX, double minY, float xScale, float yScale) {
		int count = series.getItemCount();
		if (count == 0) {
			return;
		}
		float[] xs = new float[count];
		float[] ys = new float[count];
		for (int i = 0; i < count; i++) {
			xs[i] = left + (float) ((series.getX(i) - minX) * xScale);
			ys[i] = bottom - (float) ((series.getY(i) - minY) * yScale);
		}
		paint.setColor(seriesRenderer.getColor());
		paint.setStrokeWidth(1.0F);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 1; i < count; i++) {
			canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
		}
		paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
		float size = seriesRenderer.getPointSize();
		PointStyle style = seriesRenderer.getPointStyle();
		for (int i = 0; i < count; i++) {
			drawPoint(canvas, style, xs[i], ys[i], size);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		if (renderer.isDisplayChartValues()) {
			paint.setTextSize(renderer.getLabelsTextSize());
			paint.setTextAlign(Paint.Align.CENTER);
			for (int i = 0; i < count; i++) {
				canvas.drawText(format(series.getY(i)), xs[i], ys[i] - size - 3, paint);
			}
		}
	}

	private void drawPoint(Canvas canvas, PointStyle style, float x, float y, float size) {
		if (style == PointStyle.CIRCLE) {
			canvas.drawCircle(x, y, size, paint);
		} else if (style != null) {
			canvas.drawPoint(x, y, paint);
		}
	}

	private static String format(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15) {
			return String.valueOf((long) value);
		}
		return String.format(java.util.Locale.US, "%.1f", value);
	}
}
