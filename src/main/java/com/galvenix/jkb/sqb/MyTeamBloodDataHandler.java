/*
 * Applies results posted to MyTeamBlood onto its lists and views, keyed by msg.what. Codes 1 and
 * 11 replace teamList, 2 replaces memberList and 12 appends members. Code 13 adds a page of
 * members at the front after a pull refresh, or at the end otherwise, and moves lastIndex or
 * startPage. Code 10 starts LoadMyTeamTask, while 15 and 22 only switch the visible list and
 * redraw it. Every message, whatever its code, first cancels a showing progress dialog.
 */
package com.galvenix.jkb.sqb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.data.TeamInfo;
import com.galvenix.data.TeamMember;

import java.util.ArrayList;
import java.util.List;

class MyTeamBloodDataHandler extends Handler {
	final MyTeamBlood blood;
	
	MyTeamBloodDataHandler(MyTeamBlood blood) {
		this.blood = blood;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.blood.progressDialog != null && this.blood.progressDialog.isShowing()) {
			this.blood.progressDialog.cancel();
		}
		switch (msg.what) {
		case 1:
			// msg.obj must be a non-null list. An empty list still clears teamList, so old teams
			// disappear and the empty view shows.
			List<TeamInfo> list = (ArrayList<TeamInfo>) msg.obj;
			this.blood.teamList.clear();
			if (list.size() > 0) {
				this.blood.teamList.addAll(list);
			}
			// Visibility follows teamList after the copy, not the posted list.
			if (this.blood.teamList.size() == 0) {
				this.blood.emptyView.setVisibility(View.VISIBLE);
			} else {
				this.blood.emptyView.setVisibility(View.GONE);
			}
			this.blood.adapter.notifyDataSetChanged();
			this.blood.pullList.invalidateViews();
			break;
		case 2:
			// Code 2 replaces members but leaves the empty view and list visibility as they were.
			List<TeamMember> members = (ArrayList<TeamMember>) msg.obj;
			this.blood.memberList.clear();
			if (members.size() > 0) {
				this.blood.memberList.addAll(members);
			}
			this.blood.adapter.notifyDataSetChanged();
			this.blood.pullList.invalidateViews();
			break;
		case 10:
			// Only starts LoadMyTeamTask.
			this.blood.new LoadMyTeamTask().execute("");
			break;
		case 11: 
			// Unlike code 1, an empty result shows a toast instead of the empty view, and the
			// footer is shown only when teams exist.
			List<TeamInfo> tempList = (ArrayList<TeamInfo>) msg.obj;
			this.blood.teamList.clear();
			if (tempList.size() > 0) {
				this.blood.teamList.addAll(tempList);
			} else {
				Toast.makeText(this.blood, "暂无数据", Toast.LENGTH_LONG).show();
			}
			// Codes 11 and 12 swap the lists: listView shows the team result and pullList the
			// member result.
			this.blood.listView.setVisibility(View.VISIBLE);
			this.blood.pullList.setVisibility(View.GONE);
			this.blood.adapter.notifyDataSetChanged();
			this.blood.listView.invalidateViews();
			if (this.blood.teamList != null && this.blood.teamList.size() > 0) {
				this.blood.footerView.setVisibility(View.VISIBLE);
			}
			break;
		case 12: 
			// The new list is replaced at once by msg.obj. Members are appended without clearing,
			// so each message adds to what is already shown.
			List<TeamMember> li = new ArrayList();
			li = (List<TeamMember>) msg.obj;
			if (li.size() > 0) {
				this.blood.memberList.addAll(li);
			}
			this.blood.pullList.setVisibility(View.VISIBLE);
			this.blood.listView.setVisibility(View.GONE);
			this.blood.adapter.notifyDataSetChanged();
			this.blood.pullList.invalidateViews();
			break;
		case 13: 
			// canLoadMore goes back to true so the refresh listener may start another page load.
			this.blood.canLoadMore = true;
			List<TeamMember> infoList = new ArrayList();
			infoList = (ArrayList<TeamMember>) msg.obj;
			// A null or empty page changes no counters, but the footer is still restored below.
			if (infoList != null && infoList.size() > 0) {
				// refreshOnError, set by the refresh listener, means the page came from a pull, so
				// it goes in front and lastIndex steps back. For example, lastIndex 3 becomes 2
				// and the next pull asks for page 2. Otherwise startPage steps forward and the
				// page is appended.
				if (this.blood.refreshOnError) {
					this.blood.lastIndex -= 1;
					this.blood.memberList.addAll(0, infoList);
				} else {
					this.blood.startPage += 1;
					this.blood.memberList.addAll(infoList);
				}
			}
			this.blood.footerProgress.setVisibility(View.GONE);
			this.blood.footerButton.setVisibility(View.VISIBLE);
			this.blood.pullList.setVisibility(View.VISIBLE);
			this.blood.listView.setVisibility(View.GONE);
			this.blood.adapter.notifyDataSetChanged();
			this.blood.pullList.invalidateViews();
			break;
		case 15:
			this.blood.pullList.setVisibility(View.VISIBLE);
			this.blood.listView.setVisibility(View.GONE);
			this.blood.adapter.notifyDataSetChanged();
			this.blood.pullList.invalidateViews();
			break;
		case 22:
			// Code 22 ends a load that brought no data. It re-enables loading and restores the
			// footer as code 13 does, but adds nothing.
			this.blood.canLoadMore = true;
			Toast.makeText(this.blood, "暂无数据", Toast.LENGTH_SHORT).show();
			this.blood.footerProgress.setVisibility(View.GONE);
			this.blood.footerButton.setVisibility(View.VISIBLE);
			this.blood.pullList.setVisibility(View.VISIBLE);
			this.blood.listView.setVisibility(View.GONE);
			this.blood.adapter.notifyDataSetChanged();
			this.blood.pullList.invalidateViews();
		default:
			break;
		}
	}
}
