package com.galvenix.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.data.EdjDriver;
import com.galvenix.booking.Dcb_DriverInfoActivity;

import java.util.List;

class DriverTextClickListener implements android.view.View.OnClickListener {

	final DriverTextOverlay overlay;

	DriverTextClickListener(DriverTextOverlay o) {
		overlay = o;
	}

	/**
	 * Hides the pop and opens the first driver whose id equals driverId's decimal text, passed
	 * as "driverlist"; no match only hides it.
	 */
	public void onClick(View v) {
		overlay.popView.setVisibility(View.GONE);
		for ( EdjDriver driver:(List<EdjDriver>)overlay.app.getStepPoints()) {
			if (String.valueOf(overlay.driverId).equals(String.valueOf(driver.getId()))) {
					Intent intent=new Intent();
					Bundle bundle = new Bundle();  
	    		    bundle.putSerializable("driverlist", driver);
	    		    intent.putExtras(bundle);
					intent.setClass(overlay.activity,Dcb_DriverInfoActivity.class);
					overlay.activity.startActivity(intent);
				break;
			}
			
		}
	}
}
