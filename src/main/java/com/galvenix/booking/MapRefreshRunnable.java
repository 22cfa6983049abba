/*
 * Runnable that, when run, makes the map activity call addAllMarkers.
 */
package com.galvenix.booking;

class MapRefreshRunnable implements Runnable {
    final Dcb_MapViewActivity activity;

    MapRefreshRunnable(Dcb_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addAllMarkers();
    }
}
