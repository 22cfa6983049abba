package com.galvenix.pathhistory;

import java.util.TimerTask;

/**
 * Requests a map refresh on each tick, but only while selectedIndex is 1 or 3.
 */
class BigMapRefreshTask extends TimerTask {
    final JK_PathSportBigMapActivity activity;

    BigMapRefreshTask(JK_PathSportBigMapActivity pathsportbigmapactivity) {
        activity = pathsportbigmapactivity;
    }

    @Override
    public void run() {
        if (activity.app.selectedIndex == 1 || activity.app.selectedIndex == 3) {
            activity.sendRefreshMessage();
        }
    }
}
