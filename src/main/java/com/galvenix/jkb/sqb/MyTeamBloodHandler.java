/*
 * Resets MyTeamBlood's footer after a load wait. Code 20 swaps the footer spinner back to its
 * button. Code 21, posted ten seconds after a pull refresh, does the same and also shows pullList
 * in place of listView.
 */
package com.galvenix.jkb.sqb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyTeamBloodHandler extends Handler {
	final MyTeamBlood blood;
	
	MyTeamBloodHandler(MyTeamBlood blood) {
		this.blood = blood;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 20) {
			blood.footerProgress.setVisibility(View.GONE);
			blood.footerButton.setVisibility(View.VISIBLE);
		}
		if (msg.what == 21) {
			blood.footerProgress.setVisibility(View.GONE);
			blood.footerButton.setVisibility(View.VISIBLE);
			blood.listView.setVisibility(View.GONE);
			blood.pullList.setVisibility(View.VISIBLE);
		}
	}
}
