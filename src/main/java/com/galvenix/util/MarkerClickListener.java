package com.galvenix.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.daijia.DriverInfoActivity;
import com.galvenix.model.DriverInfo;

import java.util.List;

/**
 * Hides the popup, then opens DriverInfoActivity for the first route driver whose id matches
 * overlay.hotelId. It reads the overlay's package-private fields directly.
 */
class MarkerClickListener implements View.OnClickListener{
	final MapMarkerOverlay overlay;
	MarkerClickListener(MapMarkerOverlay overlay){
		this.overlay=overlay;
	}
	@Override
	public void onClick(View v) {
		overlay.popupView.setVisibility(View.GONE);
		final List<DriverInfo> routepoints=overlay.app.getRoutePoints();
		for (DriverInfo driverInfo : routepoints) {
			if(String.valueOf(overlay.hotelId).equals(String.valueOf(driverInfo.getId()))){
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putSerializable("driverlist", driverInfo);
				intent.putExtras(bundle);
				intent.setClass(overlay.activity, DriverInfoActivity.class);
				overlay.activity.startActivity(intent);
				break;
			}
		}
	}
}
