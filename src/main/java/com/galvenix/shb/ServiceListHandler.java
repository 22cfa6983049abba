/*
 * Updates the my-service screen's list on the UI thread from load results. Message 1 refills the
 * rows from the parsed list and toggles the empty hint, 2 marks a failed load, and 3 swaps in a
 * new list object.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.galvenix.ui.ProgressHelper;

class ServiceListHandler extends Handler {
    final SHB_MyServiceActivity activity;
    ServiceListHandler(SHB_MyServiceActivity activity){
	this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {

	case 1:
	    ProgressHelper.dismiss();
	    // Rows are copied into the existing services list; a null or empty result leaves it empty
	    // and shows the empty hint.
	    List drivers = (ArrayList) msg.obj;
	    if(activity.services != null) {
		activity.services.clear();  
	    }
	    if (drivers != null && drivers.size() > 0) {
		activity.services.addAll(drivers);
		activity.emptyHintText.setVisibility(View.GONE);
	    } else {
		activity.emptyHintText.setVisibility(View.VISIBLE);
	    }
	    activity.serviceAdapter.notifyDataSetChanged();
	    activity.serviceList.invalidateViews();
	    break;
	case 2:
	    // request failed: keep any rows shown, else show the empty hint
	    if(activity.services.size()==0){
		activity.showEmptyHint();
	    }
	    break;
	case 3:
	    // Closes the activity's own progress dialog, not the shared ProgressHelper one that
	    // message 1 dismisses.
	    if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
		activity.progressDialog.cancel();
	    }
	    // The field is reassigned to the payload itself rather than refilled, and the hint shows
	    // when it has no rows.
	    activity.services = (List) msg.obj;
	    
	    if(activity.services.size()==0){
		activity.showEmptyHint();
	    }
	    activity.serviceAdapter.notifyDataSetChanged();
	    activity.serviceList.invalidateViews();	
	    break;


	default:
	    break;
	}
    }
}
