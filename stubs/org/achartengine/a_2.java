// Stand-in for achartengine's ChartFactory under its obfuscated name a_2:
// a(context, dataset, renderer) = getLineChartView, here returning the obfuscated view type b_2.
package org.achartengine;

import android.content.Context;

public class a_2 extends ChartFactory {

	public static b_2 a(Context context, org.achartengine.b.b dataset, org.achartengine.c.d renderer) {
		checkParameters(dataset, renderer);
		return new b_2(context, dataset, renderer);
	}
}
