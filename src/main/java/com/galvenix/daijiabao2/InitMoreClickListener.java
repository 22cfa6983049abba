/*
 * Starts SHB_MoreActivity from the init screen on each click, using an explicit intent that
 * carries no extras.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.SHB_MoreActivity;

class InitMoreClickListener implements View.OnClickListener
{
    final JZ_InitActivity activity;
    
    InitMoreClickListener(final JZ_InitActivity activity)
    {
        this.activity = activity;
    }
	
    public void onClick(View v) 
	{		
		Intent i = new Intent(activity, SHB_MoreActivity.class);
		activity.startActivity(i);
	
	}
}
