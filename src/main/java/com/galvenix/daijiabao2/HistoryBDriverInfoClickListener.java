/*
 * Opens JZ_DriverInfoActivity for one collectList entry, sending the entry, its personnel id, its
 * position and the whole list.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class HistoryBDriverInfoClickListener implements View.OnClickListener
{
   
    final JZ_HistoryActivity.CollectListAdapter historyGridHolder;
   
    private final int position;
    
    HistoryBDriverInfoClickListener(final JZ_HistoryActivity.CollectListAdapter gridHolder, int _position) 
    {
        this.historyGridHolder = gridHolder;
    	this.position = _position;
    }

    public void onClick(View v)
    {
    	Intent i=new Intent();

    	// The position is fixed when the row is bound, so get throws IndexOutOfBoundsException if
    	// collectList has shrunk below it.
    	i.putExtra("jzbPerson", (Parcelable)historyGridHolder.historyActivity.collectList.get(position));	

    	i.putExtra("id", historyGridHolder.historyActivity.collectList.get(position).getPersonnelId());
    	
    	i.putExtra("pos", position);
    	
    	i.putParcelableArrayListExtra("prsonlist", historyGridHolder.historyActivity.collectList);
    	
    	// The extras sign "true" and flag "0" are Strings, so the receiver must read them with
    	// getStringExtra. The history extra is the int 1.
    	i.putExtra("sign", "true");
    	
    	i.putExtra("flag","0");
    	
    	i.putExtra("history", 1);
    	
    	i.setClass(historyGridHolder.historyActivity, JZ_DriverInfoActivity.class);
    	historyGridHolder.historyActivity.startActivity(i);
    }	
}
