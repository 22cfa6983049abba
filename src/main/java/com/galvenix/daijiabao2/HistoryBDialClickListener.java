/*
 * Starts a phone call through CallLogManager.startCall for one collect-list row, using the number,
 * name and extra text captured at construction.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

class HistoryBDialClickListener implements View.OnClickListener
{
    
    final JZ_HistoryActivity.CollectListAdapter historyGridHolder;
	
	private final String phoneNumber;
	private final String contactName;
	private final String extraText;	
    
	HistoryBDialClickListener(final JZ_HistoryActivity.CollectListAdapter gridHolder, 
		String _phoneNumber, String _contactName, String _extraText) 
	{
		this.historyGridHolder = gridHolder;
		this.phoneNumber = _phoneNumber;
		this.contactName = _contactName;
		this.extraText = _extraText;
	}
	

	public void onClick(View v) 
	{
		// Any exception from startCall is printed and swallowed, so the click returns normally.
		// The flag false and both zeros are passed as fixed arguments.
		try
		{	
		    CallLogManager.startCall(this.historyGridHolder.historyActivity, this.phoneNumber, 
				this.contactName, this.extraText, false, 0, 0);			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
}
