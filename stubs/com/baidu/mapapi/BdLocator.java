// Stand-in for the map SDK side helper BdLocator: turns map coordinates back into WGS84. The
// stand-in map works in WGS84 itself (see CoordinateConvert), so the values pass through.
package com.baidu.mapapi;

public class BdLocator {

	/** Returns {longitude, latitude} in WGS84 degrees. */
	public static double[] baiduToMap84(double longitude, double latitude) {
		return new double[] { longitude, latitude };
	}
}
