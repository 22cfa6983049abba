package com.galvenix.pathhistory;

import java.util.TimerTask;

/**
 * Requests a map refresh on each tick, but only while recordState is 1 or 3.
 */
class BigMapRefreshTask extends TimerTask {
    final JK_PathSportBigMapActivity activity;

    BigMapRefreshTask(JK_PathSportBigMapActivity pathsportbigmapactivity) {
        activity = pathsportbigmapactivity;
    }

    @Override
    public void run() {
        if (activity.app.recordState == 1 || activity.app.recordState == 3) {
            activity.sendRefreshMessage();
        }
    }
}
