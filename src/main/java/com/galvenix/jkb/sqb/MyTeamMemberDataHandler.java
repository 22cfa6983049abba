/*
 * Applies a page of team members posted with code 1 to MyTeamBloodMember. It cancels the progress
 * dialog, re-enables loading and then places the page. During a pull refresh it puts the page in
 * front and steps lastTab back; otherwise it appends the page and steps startPage forward. Other
 * codes are ignored.
 */
package com.galvenix.jkb.sqb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.data.TeamMember;

import java.util.ArrayList;
import java.util.List;

class MyTeamMemberDataHandler extends Handler {
	final MyTeamBloodMember member;
	
	MyTeamMemberDataHandler(MyTeamBloodMember member) {
		this.member = member;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if ((member.progressDialog != null) && (member.progressDialog.isShowing()))
				member.progressDialog.cancel();
			List<TeamMember> list = (ArrayList<TeamMember>) msg.obj;
			member.canLoad = true;
			// msg.obj must be a non-null list; its size is printed to standard output.
			System.out.println(list.size());
			if (list.size() > 0) {
				if (member.refreshing) { // 下拉刷新
					member.lastTab -= 1;
					member.memberList.addAll(0, list);
				} else {
					member.startPage += 1;
					member.memberList.addAll(list);
				}
			} else {
				Toast.makeText(member, "暂无数据", Toast.LENGTH_SHORT).show();
			}
			// The footer resets and the views redraw even for an empty page, which only shows a
			// toast.
			member.footerButton.setVisibility(View.VISIBLE);
			member.footerProgress.setVisibility(View.GONE);
			member.adapter.notifyDataSetChanged();
			member.pullList.invalidateViews();
			// footerView is shown once any member is listed and is never hidden here.
			if ((member.memberList != null) && (member.memberList.size() > 0))
				member.footerView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
