package com.galvenix.daijiabao2;

/**
 * Posts addWorkerMarkers; it has the same body as MapViewRefreshRunnable.
 */
class MapViewRefreshTask implements Runnable {
    final JZ_NewMapViewActivity activity;

    MapViewRefreshTask(JZ_NewMapViewActivity activity){this.activity = activity;}

    @Override
    public void run() {
        this.activity.addWorkerMarkers();
    }
}
