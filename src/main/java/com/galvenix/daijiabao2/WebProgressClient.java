/*
 * Chrome client that posts message 1 to the web activity's handler when progress reaches 100,
 * which hides the progress dialog. Every value still reaches the base class.
 */
package com.galvenix.daijiabao2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient
{
	final WebActivity activity;

	WebProgressClient(WebActivity webActivity)
	{
		activity = webActivity;
	}

	 @Override
	 public void onProgressChanged(WebView view, int progress) {   
         if(progress==100){    
             activity.handler.sendEmptyMessage(1);  
         }    
        
         super.onProgressChanged(view, progress);
     }    
 	
}
