// Stand-in for achartengine's XYSeries under its obfuscated name b.c.
package org.achartengine.b;

import org.achartengine.model.XYSeries;

public class c extends XYSeries {

	public c(String title) {
		super(title);
	}
}
