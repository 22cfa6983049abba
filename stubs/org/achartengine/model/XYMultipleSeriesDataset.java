// Stand-in for achartengine's XYMultipleSeriesDataset: the series of one chart, in drawing order
// (series i is drawn with series renderer i).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public synchronized void addSeries(XYSeries s) {
		series.add(s);
	}

	public synchronized int getSeriesCount() {
		return series.size();
	}

	public synchronized XYSeries[] getSeries() {
		return series.toArray(new XYSeries[series.size()]);
	}
}
