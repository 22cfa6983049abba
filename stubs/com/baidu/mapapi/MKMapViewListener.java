// Stand-in for the Baidu map SDK's MKMapViewListener: told by the MapView when a drag of the map
// has finished.
package com.baidu.mapapi;

public interface MKMapViewListener {

	void onMapMoveFinish();
}
