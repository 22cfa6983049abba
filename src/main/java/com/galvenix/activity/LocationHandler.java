/*
 * Handles messages for a LocationBaseActivity; what 1 casts obj to String, so such messages must
 * carry a String or null, and other codes are ignored.
 */
package com.galvenix.activity;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
    final LocationBaseActivity activity;
    
	LocationHandler(LocationBaseActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
		case 1:
			String s = (String)msg.obj;
			break;
		default:
			break;
		}
    }

}
