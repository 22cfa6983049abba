/*
 * A Runnable whose run method calls MapViewActivity.addMarkers on whichever thread executes it.
 */
package com.galvenix.daijia;

class MapRefreshTask implements Runnable {

    final MapViewActivity activity;

    MapRefreshTask(MapViewActivity mapViewActivity) {
        this.activity = mapViewActivity;
    }

    @Override
    public void run() {
        activity.addMarkers();
    }
}
