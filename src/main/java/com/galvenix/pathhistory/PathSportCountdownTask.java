/*
 * Timer task that lowers the activity's state by one on each tick while it is above 1, posting
 * code 19 with the new value in arg1. Once state is 1 or less, it calls stopStepTimer instead. For
 * example, starting from 3 it sends 2, then 1, then stops.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import java.util.TimerTask;

class PathSportCountdownTask extends TimerTask {
    final JK_PathSportActivity activity;

    PathSportCountdownTask(JK_PathSportActivity pathsportactivity) {
        super();
        activity = pathsportactivity;
    }

    @Override
    public void run() {
        if (activity.state > 1) {
            Message message = new Message();
            message.what = 19;
            JK_PathSportActivity pathsportactivity = activity;
            int i = pathsportactivity.state - 1;
            pathsportactivity.state = i;
            message.arg1 = i;
            activity.sportMessageHandler.sendMessage(message);
        } else {
            activity.stopStepTimer();
        }
    }
}
