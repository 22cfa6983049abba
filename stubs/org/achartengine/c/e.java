// Stand-in for achartengine's XYSeriesRenderer under its obfuscated name c.e; a(a.d) takes the
// obfuscated PointStyle.
package org.achartengine.c;

import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYSeriesRenderer;

public class e extends XYSeriesRenderer {

	public void a(org.achartengine.a.d style) {
		setPointStyle(style == null ? null : PointStyle.valueOf(style.name()));
	}
}
