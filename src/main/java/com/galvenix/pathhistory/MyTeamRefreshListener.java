/*
 * On each pull-to-refresh, posts code 21 to refreshHandler to be delivered 10000 ms later. Only
 * once firstLoad has been set does it mark the screen as refreshing, copy selectedPosition into
 * pageIndex and start LoadMoreTeamsTask.
 */
package com.galvenix.pathhistory;

import android.os.Message;

import com.galvenix.widget.PullToRefreshListView;

class MyTeamRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final MyTeam activity;

    MyTeamRefreshListener(MyTeam myteam) {
        activity = myteam;
    }

    @Override
    public void onRefresh() {

        Message message = new Message();
        message.what = 21;
        activity.refreshHandler.sendMessageDelayed(message, 10000L);
        if (activity.firstLoad) {

            activity.refreshing = true;
            activity.pageIndex = activity.selectedPosition;
            activity.new LoadMoreTeamsTask().execute(new String[0]);
        }

    }
}
