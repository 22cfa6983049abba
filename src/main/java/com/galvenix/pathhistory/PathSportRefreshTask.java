package com.galvenix.pathhistory;

import android.os.Message;

import java.util.TimerTask;

/**
 * Each tick posts what 150. It also requests a start message, but only when recordState is 1 or
 * 3.
 */
class PathSportRefreshTask extends TimerTask {
    final JK_PathSportActivity activity;

    PathSportRefreshTask(JK_PathSportActivity pathsportactivity) {
        super();
        activity = pathsportactivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 150;
        activity.sportMessageHandler.sendMessage(message);

        if (activity.app.recordState == 1 || activity.app.recordState == 3) {
            activity.sendStartMessage();
        }
    }
}
