package com.galvenix.daijiabao2;

/** Runnable calling the map activity's overlay refresh. */
class MapRefreshRunnable implements Runnable {

    final JZ_Search_MapViewActivity host;

    MapRefreshRunnable(JZ_Search_MapViewActivity host) { this.host = host; }

    /**
     * Lets refreshOverlays be handed around as a Runnable.
     */
    @Override
    public void run() { host.refreshOverlays(); }
}
