/*
 * Click listener for a service row that passes the stored title, content, url and type, together
 * with false and 9, to CallLogManager.startCall on the adapter's activity. Any exception is
 * printed, and the click then has no further effect.
 */
package com.galvenix.shb;

import android.view.View;

import com.galvenix.util.CallLogManager;

class ServiceOrderClickListener implements View.OnClickListener {
    final SHB_MyServiceActivity.ServiceAdapter owner;

	private final String content;
    private final String url;
	private final int type;
	private final String title;

    ServiceOrderClickListener(SHB_MyServiceActivity.ServiceAdapter owner, String title, String content, String url, int type) {
        this.owner = owner;
        this.title = title;
		this.content = content;
        this.url = url;
		this.type = type;
    }

    @Override
    public void onClick(View v) {
		try {
			CallLogManager.startCall(owner.activity, title, content, url, false, type, 9);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
