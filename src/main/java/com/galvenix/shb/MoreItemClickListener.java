/*
 * Routes taps in the more screen's list by row position: 0 opens the manual with appType "shb", 1
 * feedback, 2 an update check, 3 the info screen, 4 a web page through an external viewer and 5
 * the invite-or-login flow.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.download.AppUpdater;
import com.galvenix.daijiabao2.JZ_ManualActivity;
import com.galvenix.util.CommonUtils;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final SHB_MoreActivity activity;
    MoreItemClickListener(SHB_MoreActivity activity){
    	this.activity=activity;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// These positions must match the row order of the list's adapter; positions beyond 5 do
		// nothing.
		if(position==0) {
			System.out.println("1");
			Intent intent=new Intent();
    		intent.setClass(activity, JZ_ManualActivity.class );
    		intent.putExtra("appType", "shb");
    		activity.startActivity(intent);
		}else if(position==1) {
			Intent intent=new Intent();
			intent.setClass(activity, SHB_FeedBack.class );
			activity.startActivity(intent);
		}else if(position==2) {
			AppUpdater.checkForUpdate(activity,false);
		} else if(position == 3){
			Intent intent=new Intent();
			intent.setClass(activity, SHB_InfosActivity.class);
			activity.startActivity(intent);
		} else if(position == 4){
			Uri uri = Uri.parse("http://e.weibo.com/example");    
			// ACTION_VIEW with an http URI lets the system choose which installed app shows the
			// page.
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
			activity.startActivity(intent);   
		} else if(position == 5){
			CommonUtils.openInviteOrLogin(activity, activity.application);
		}
	}
}
