/*
 * Opens JK_PathHistorySportActivity for one trail row, passing the TrailRecord in a Bundle under
 * "jkmoveinfo". putSerializable needs TrailRecord to be Serializable, and the adapter's activity
 * serves as both the Intent's context and the starter.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.data.TrailRecord;

class DetailClickListener implements View.OnClickListener {
	final  JK_PathHistoryActivity.HistoryAdapter adapter;
	
	private final TrailRecord trail;
	DetailClickListener( JK_PathHistoryActivity.HistoryAdapter adapter,TrailRecord trail) {
		this.adapter =  adapter;
		this.trail=trail;
	}
	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        Bundle bundle = new Bundle();  
        bundle.putSerializable("jkmoveinfo",trail);  
        intent.putExtras(bundle);
        intent.setClass(adapter.activity,JK_PathHistorySportActivity.class);
        adapter.activity.startActivity(intent);
	}
}
