/*
 * Starts a phone call through CallLogManager.startCall for one call-list row, using the number,
 * name and extra text captured at construction.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

class HistoryDialClickListener implements View.OnClickListener
{
   
    final JZ_HistoryActivity.CallListAdapter historyActivityHolder;
	
	private final String phoneNumber;
	private final String contactName;
	private final String extraText;	
    
	HistoryDialClickListener(final JZ_HistoryActivity.CallListAdapter listHolder, 
		String _phoneNumber, String _contactName, String _extraText) 
	{
		this.historyActivityHolder = listHolder;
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
		    CallLogManager.startCall(this.historyActivityHolder.historyActivity, this.phoneNumber, 
				this.contactName, this.extraText, false, 0, 0);		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
}
