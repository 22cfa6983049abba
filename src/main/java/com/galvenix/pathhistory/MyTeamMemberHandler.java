/*
 * Merges a page of members loaded in the background into MyTeamMember's list. On code 1 it closes
 * a showing progress dialog, re-enables loading, adds the entries, restores the update button over
 * the progress view and refreshes the adapter and list; other codes are ignored.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class MyTeamMemberHandler extends Handler {

	final MyTeamMember member;

	MyTeamMemberHandler(MyTeamMember member) {
		this.member = member;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (member.progressDialog != null
					&& member.progressDialog.isShowing()) {
				member.progressDialog.cancel();
			}
			List moreMembers = (ArrayList) msg.obj;
			// canLoadMore is set true on every result, empty ones included, which lets the next
			// pull-to-refresh start a load.
			member.canLoadMore = true;
			System.out.println(moreMembers.size());
			if (moreMembers.size() > 0) {
				// A pull-to-refresh load (refreshPending true) prepends its entries and steps
				// selectedTab back by one, while a normal load appends and advances lastPage; an
				// empty page changes neither and shows a toast.
				if (member.refreshPending == true) {
					member.selectedTab--;
					member.members.addAll(0, moreMembers);
				} else {
					member.lastPage++;
					member.members.addAll(moreMembers);
				}
			} else {
				Toast.makeText(member, "暂无数据", Toast.LENGTH_SHORT).show();
			}
			member.updateButton.setVisibility(View.VISIBLE);
			member.progressView.setVisibility(View.GONE);
			member.memberAdapter.notifyDataSetChanged();
			member.listView.invalidateViews();
			// The footer is made visible once the list holds members; it is not hidden here when
			// the list is empty.
			if (member.members != null && member.members.size() > 0) {
				member.footerView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

}
