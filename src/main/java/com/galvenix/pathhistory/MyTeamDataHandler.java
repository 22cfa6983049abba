/*
 * Applies the results of the team screen's background work to its lists and views. Codes 1 and 11
 * replace teamList with the list in message.obj, and code 2 replaces memberList. Codes 12 and 13
 * add to memberList, and code 10 starts a TeamMembersTask. Codes 11, 12, 13, 15 and 22 also switch
 * which of teamListView and pullListView is visible. Every listed code except 10 ends by notifying
 * teamAdapter and invalidating the visible list.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class MyTeamDataHandler extends Handler {
    final MyTeam activity;

    MyTeamDataHandler(MyTeam myteam) {
        super();
        activity = myteam;
    }

    @Override
    public void handleMessage(Message message) {
        // This cancel runs before the switch, so the progress dialog closes for every message
        // code, including the ones this handler otherwise ignores.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        switch (message.what) {
        case 1:
            ArrayList teams = (ArrayList) (ArrayList) message.obj;
            activity.teamList.clear();
            // An empty result leaves teamList empty, and the check below then shows the empty
            // view.
            if (teams.size() > 0) {
                activity.teamList.addAll(teams);
            }
            if (activity.teamList.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.teamAdapter.notifyDataSetChanged();
            activity.pullListView.invalidateViews();
            break;
        case 2:
            ArrayList members = (ArrayList) (ArrayList) message.obj;
            activity.memberList.clear();
            if (members.size() > 0) {
                activity.memberList.addAll(members);
            }
            activity.teamAdapter.notifyDataSetChanged();
            activity.pullListView.invalidateViews();
            break;
        case 11:
            ArrayList loadedTeams = (ArrayList) (ArrayList) message.obj;
            activity.teamList.clear();
            if (loadedTeams.size() > 0) {
                activity.teamList.addAll(loadedTeams);
            } else {
                // Only code 11 warns with a toast when the result is empty; the screen still
                // switches to teamListView.
                Toast.makeText(activity, "暂无数据", Toast.LENGTH_LONG).show();
            }
            activity.teamListView.setVisibility(View.VISIBLE);
            activity.pullListView.setVisibility(View.GONE);
            activity.teamAdapter.notifyDataSetChanged();
            activity.teamListView.invalidateViews();
            // The footer is only ever shown here and never hidden, so a later empty result leaves
            // it in its current state.
            if (activity.teamList != null && activity.teamList.size() > 0) {
                activity.footerView.setVisibility(View.VISIBLE);
            }
            break;
        case 15:
            activity.pullListView.setVisibility(View.VISIBLE);
            activity.teamListView.setVisibility(View.GONE);
            activity.teamAdapter.notifyDataSetChanged();
            activity.pullListView.invalidateViews();
            break;
        case 22:
            // Setting firstLoad lets MyTeamRefreshListener start LoadMoreTeamsTask on the next
            // pull.
            activity.firstLoad = true;
            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
            activity.progressView.setVisibility(View.GONE);
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.pullListView.setVisibility(View.VISIBLE);
            activity.teamListView.setVisibility(View.GONE);
            activity.teamAdapter.notifyDataSetChanged();
            activity.pullListView.invalidateViews();
            break;
        case 13:
            activity.firstLoad = true;
            ArrayList array = new ArrayList();
            array = (ArrayList) (ArrayList) message.obj;
            // A null or empty result changes neither the list nor the counters, but the views
            // still switch to pullListView.
            if (array != null && array.size() > 0) {
                // When refreshing, the page is inserted at the front and selectedPosition moves
                // back by one; otherwise the page is appended and nextPage moves forward. For
                // example, with selectedPosition 3 a refresh result makes it 2, and
                // MyTeamRefreshListener copies that into pageIndex on the following pull.
                if (activity.refreshing) {
                    activity.selectedPosition--;
                    activity.memberList.addAll(0, array);
                } else {
                    activity.nextPage++;
                    activity.memberList.addAll(array);
                }
            }
            activity.progressView.setVisibility(View.GONE);
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.pullListView.setVisibility(View.VISIBLE);
            activity.teamListView.setVisibility(View.GONE);
            activity.teamAdapter.notifyDataSetChanged();
            activity.pullListView.invalidateViews();
            break;
        // What 10 starts a new TeamMembersTask.
        case 10:
            activity.new TeamMembersTask().execute(new String[]{
                ""
            });
            break;
        case 12:
            new ArrayList();
            List moreMembers = (List) message.obj;
            // Code 12 appends without checking the refreshing flag and without changing nextPage.
            if (moreMembers.size() > 0) {
                activity.memberList.addAll(moreMembers);
            }
            activity.pullListView.setVisibility(View.VISIBLE);
            activity.teamListView.setVisibility(View.GONE);
            activity.teamAdapter.notifyDataSetChanged();
            activity.pullListView.invalidateViews();
            break;

        default:
            break;
        }
    }
}
