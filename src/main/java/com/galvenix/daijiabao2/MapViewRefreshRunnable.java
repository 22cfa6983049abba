/*
 * Calls JZ_NewMapViewActivity.addWorkerMarkers; this is the body that MapViewRefreshTask hands to
 * runOnUiThread.
 */
package com.galvenix.daijiabao2;

class MapViewRefreshRunnable implements Runnable {
    final JZ_NewMapViewActivity activity;

    MapViewRefreshRunnable(JZ_NewMapViewActivity activity){this.activity = activity;}

    @Override
    public void run() {
        this.activity.addWorkerMarkers();
    }
}
