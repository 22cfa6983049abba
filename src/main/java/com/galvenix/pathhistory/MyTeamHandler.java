/*
 * Ends the team screen's loading indicator. Code 20 hides progressView and shows updateButton.
 * Code 21 does the same and also swaps teamListView out for pullListView. MyTeamRefreshListener
 * posts code 21 ten seconds after each pull.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyTeamHandler extends Handler {
    final MyTeam activity;

    MyTeamHandler(MyTeam myteam) {
        super();
        activity = myteam;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 20:
            activity.progressView.setVisibility(View.GONE);
            activity.updateButton.setVisibility(View.VISIBLE);
            break;
        case 21:
            activity.progressView.setVisibility(View.GONE);
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.teamListView.setVisibility(View.GONE);
            activity.pullListView.setVisibility(View.VISIBLE);
            break;
        }
    }
}
