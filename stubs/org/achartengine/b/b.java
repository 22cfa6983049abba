// Stand-in for achartengine's XYMultipleSeriesDataset under its obfuscated name b.b.
package org.achartengine.b;

import org.achartengine.model.XYMultipleSeriesDataset;

public class b extends XYMultipleSeriesDataset {
}
