/*
 * Hands the init activity and its app object to CommonUtils.openInviteOrLogin on each click; all
 * further behaviour lives in that call.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CommonUtils;

class InitRateClickListener implements View.OnClickListener
{
    final JZ_InitActivity activity;
    
    InitRateClickListener(final JZ_InitActivity activity)
    {
        this.activity = activity;
    }
	
    public void onClick(View v) 
	{
        CommonUtils.openInviteOrLogin(activity, activity.app);
	}
}
