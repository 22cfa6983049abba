// Stand-in for achartengine's PointStyle under its obfuscated name a.d (an enum cannot extend
// PointStyle, so org.achartengine.c.e maps it by name); the app uses CIRCLE.
package org.achartengine.a;

public enum d {
	CIRCLE
}
