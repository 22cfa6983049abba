/*
 * Shows the web activity's progress dialog on message 0 and hides it on message 1. Both are
 * skipped once the activity is finishing, so the dialog is not touched during teardown.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;

class WebProgressHandler extends Handler{

	final WebActivity activity;

	WebProgressHandler(WebActivity webActivity)
	{
		activity = webActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {    
        // If the current thread is interrupted, the switch is skipped, but the base handleMessage
        // still runs.
        if (!Thread.currentThread().isInterrupted()) {    
            switch (msg.what) {    
            case 0:    
                if( !activity.isFinishing() )activity.progressDialog.show();    
                break;    
            case 1:    
                if( !activity.isFinishing() )activity.progressDialog.hide();;    
                break;    
            default:
                break;
            }    
        }
    	 super.handleMessage(msg);
    }  
}
