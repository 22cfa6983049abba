/*
 * Row click handler that opens the list activity's popup menu for the row's position and upload
 * flag, both fixed when the listener was made.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.data.TrailRecord;

class ItemClickListener implements View.OnClickListener {
	final  JK_PathHistoryActivity.HistoryAdapter adapter;
	
	private final int position;
	private final boolean isUpload;
	ItemClickListener( JK_PathHistoryActivity.HistoryAdapter adapter, int position, boolean isUpload) {
		this.adapter =  adapter;
		this.position = position;
		this.isUpload= isUpload;
	}

	@Override
	public void onClick(View v) {
		
		// The row is fetched only to print it; the popup receives the position, not the record.
		final TrailRecord item = (TrailRecord) adapter.activity.historyItems.get(position);
		System.out.println("++++" + position);
		System.out.println("---------" + item.toString());
		
       adapter.activity.showPopupMenu(v, position, isUpload);
	         
	}
}
