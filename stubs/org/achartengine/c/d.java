// Stand-in for achartengine's XYMultipleSeriesRenderer under its obfuscated name c.d.
package org.achartengine.c;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class d extends XYMultipleSeriesRenderer {
}
