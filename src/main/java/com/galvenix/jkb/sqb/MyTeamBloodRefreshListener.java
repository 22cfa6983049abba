/*
 * On a pull refresh of MyTeamBlood it arms a ten-second timeout (code 21 to timeoutHandler). When
 * canLoadMore allows, it starts LoadTeamPageTask for page lastIndex.
 */
package com.galvenix.jkb.sqb;

import android.os.Message;

import com.galvenix.widget.PullToRefreshListView;

class MyTeamBloodRefreshListener implements
		PullToRefreshListView.OnRefreshListener {
	final MyTeamBlood blood;

	MyTeamBloodRefreshListener(MyTeamBlood blood) {
		this.blood = blood;
	}

	@Override
	public void onRefresh() {
		Message msg = new Message();
		msg.what = 21;
		// The timeout is posted whether or not a load starts.
		blood.timeoutHandler.sendMessageDelayed(msg, 10 * 1000);
		if (blood.canLoadMore) {
			// refreshOnError makes the data handler put the page in front and decrement lastIndex.
			blood.refreshOnError = true;
			blood.page = blood.lastIndex;
			blood.new LoadTeamPageTask().execute();
		}
	}
}
