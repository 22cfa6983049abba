// Stand-in for achartengine's PointStyle: the marker drawn at each point of a series (the app
// uses CIRCLE; POINT is the default).
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, POINT
}
