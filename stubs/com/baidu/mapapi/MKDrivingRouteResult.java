// Stand-in for the Baidu map SDK's MKDrivingRouteResult: the app only tells a found route (this
// object) from none (null), so the stand-in route carries nothing.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
