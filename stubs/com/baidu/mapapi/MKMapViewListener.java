// Stand-in for the Baidu map SDK's MKMapViewListener: told by the MapView when a move of the map
// (a drag, or setCenter/animateTo from code) has finished.
package com.baidu.mapapi;

public interface MKMapViewListener {

	void onMapMoveFinish();
}
