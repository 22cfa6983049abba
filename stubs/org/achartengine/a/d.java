// Stand-in for achartengine's PointStyle under its obfuscated name a.d (same constants; an enum
// cannot extend PointStyle, so org.achartengine.c.e maps it by name).
package org.achartengine.a;

public enum d {
	X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
