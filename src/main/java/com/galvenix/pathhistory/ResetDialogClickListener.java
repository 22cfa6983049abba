/*
 * Handles the OK button of the GPS-timeout dialog that SportMessageHandler shows for message 151.
 * It dismisses the progress indicator and deletes the current trail record. It then resets the
 * app's recording state to -1, with empty waypoints and markers and zeroed totals. Finally it
 * stops the recorder, clears drawnPoints, closes the sport screen and opens JK_NewMainTab.
 */
package com.galvenix.pathhistory;

import android.content.DialogInterface;
import android.content.Intent;

import com.galvenix.ui.ProgressHelper;

class ResetDialogClickListener implements DialogInterface.OnClickListener {
	final SportMessageHandler handler;

	ResetDialogClickListener(SportMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProgressHelper.dismiss();
		// The record is deleted before lastSyncTime is reset below.
		handler.activity.calculator.deleteTrail(handler.activity, handler.activity.app.lastSyncTime);
		handler.activity.app.waypoints.clear();
		handler.activity.app.startTimestamp = 0;
		handler.activity.app.lastSyncTime = 0;
		handler.activity.app.markers.clear();
		handler.activity.app.recordState = -1;
		handler.activity.app.totalDistance = 0;
		handler.activity.app.totalDuration = 0;
		handler.activity.mapView.removeAllViews();
		if (handler.activity.recorderBinder != null) {
			handler.activity.recorderBinder.stopRecording();
		}
		if (handler.activity.drawnPoints != null)
			handler.activity.drawnPoints.clear();
		dialog.cancel();
		handler.activity.finish();
		// The main tab is started after finish, so the sport screen is not left on the back stack.
		Intent mbintent = new Intent(handler.activity,JK_NewMainTab.class);
		handler.activity.startActivity(mbintent);
	}
}
