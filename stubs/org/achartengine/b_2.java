// Stand-in for achartengine's GraphicalView under its obfuscated name b_2 (f() = toBitmap).
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class b_2 extends GraphicalView {

	public b_2(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context, dataset, renderer);
	}
}
