/*
 * Runs the sport detail screen's reactions to background results on the main thread, keyed by
 * msg.what. Cases 10 and 15 draw a point list as a route overlay with start and end markers and
 * fit the map to it. Case 13 deletes the local copy of an uploaded trail, and 14 reports a failed
 * upload. Cases 22 and 23 reset the app-wide recording state before closing the screen. All cases
 * read and write fields of the activity and its app object, so those must be set up before
 * messages arrive.
 */
package com.galvenix.pathhistory;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.activity.BaseSMapActivity;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;

 class SportHandler extends Handler {
	final JK_PathHistorySportActivity activity;

	 SportHandler(JK_PathHistorySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 10:
			// msg.obj must be a non-empty ArrayList of Location, as LocationsCallback only posts
			// 10 with at least one point; the first and last entries become the start and end
			// markers.
			activity.points = (ArrayList<Location>) msg.obj;
			// 获取图标的长和宽
			// 屏幕适应

			ArrayList<Location> loctionList = new ArrayList<Location>();

			if (loctionList.size() > 0) {
				loctionList.clear();
			}
			loctionList.addAll(activity.points);
			// updateBounds runs before centerPoint and calculateZoomLevel are read at the end of
			// this case.
			activity.updateBounds(loctionList);

			// The previous route overlay is taken off before the new one is added, so repeated
			// messages replace the route instead of stacking copies.
			if (activity.trailOverlay != null && activity.mapView.getOverlays() != null) {
				if (activity.mapView.getOverlays().size() > 0) {
					activity.mapView.getOverlays().remove(activity.trailOverlay);

				}
			}

			activity.trailOverlay =activity.new RouteOverlay(loctionList);

			if (activity.mapView.getOverlays() != null) {
				activity.mapView.getOverlays().add(activity.trailOverlay);
			}
			// location
			
			BaseSMapActivity.MarkerOverlay endMarker = activity.new MarkerOverlay(loctionList.get(loctionList.size() - 1), R.drawable.point_end);

			// selectedItems remembers Locations already marked, so a point that already has a
			// marker gets no second one.
			if (!activity.selectedItems.contains(loctionList.get(loctionList.size() - 1)) &&  activity.mapView.getOverlays() != null && activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().add(endMarker);
				activity.selectedItems.add(loctionList.get(loctionList.size() - 1));

			}	
			
			BaseSMapActivity.MarkerOverlay startMarker = activity.new MarkerOverlay(loctionList.get(0), R.drawable.point_start);
			if (!activity.selectedItems.contains(loctionList.get(0)) && activity.mapView.getOverlays()!=null && activity.mapView.getOverlays().size()>0) {
				activity.mapView.getOverlays().add(startMarker);	
				activity.selectedItems.add(loctionList.get(0));

			}

			activity.mapController.setCenter(activity.centerPoint);
			activity.mapController.setZoom(activity.calculateZoomLevel());
			activity.mapView.invalidate();
			break;

		case 15:
			// Same drawing as 10, except that updateBounds runs a second time just before
			// centering.
			activity.points = (ArrayList<Location>) msg.obj;
			// 获取图标的长和宽
			// 屏幕适应

			ArrayList<Location> locationList = new ArrayList<Location>();

			if (locationList.size() > 0) {
				locationList.clear();
			}
			locationList.addAll(activity.points);
			activity.updateBounds(locationList);

			if (activity.trailOverlay != null && activity.mapView.getOverlays() != null) {
				if (activity.mapView.getOverlays().size() > 0) {
					activity.mapView.getOverlays().remove(activity.trailOverlay);

				}
			}

			activity.trailOverlay = activity.new RouteOverlay(locationList);

			if (activity.mapView.getOverlays() != null) {
				activity.mapView.getOverlays().add(activity.trailOverlay);
			}
			// location
			
			BaseSMapActivity.MarkerOverlay endBigMarker = activity.new MarkerOverlay(locationList.get(locationList.size() - 1), R.drawable.point_end);

			if (!activity.selectedItems.contains(locationList.get(locationList.size() - 1)) &&  activity.mapView.getOverlays() != null && activity.mapView.getOverlays().size() > 0) {
				activity.mapView.getOverlays().add(endBigMarker);
				activity.selectedItems.add(locationList.get(locationList.size() - 1));

			}	
			
			BaseSMapActivity.MarkerOverlay startBigMarker = activity.new MarkerOverlay(locationList.get(0), R.drawable.point_start);
			if (!activity.selectedItems.contains(locationList.get(0)) && activity.mapView.getOverlays()!=null && activity.mapView.getOverlays().size()>0) {
				activity.mapView.getOverlays().add(startBigMarker);	
				activity.selectedItems.add(locationList.get(0));

			}

			 activity.updateBounds(locationList);
			activity.mapController.setCenter(activity.centerPoint);
			activity.mapController.setZoom(activity.calculateZoomLevel());
			activity.mapView.invalidate();
			break;

		case 13:
			
			 // 13 follows a successful upload: the local trail is deleted, and a positive result
			 // counts as success for the toast.
			 if (activity.historyStore.deleteTrail(activity, activity.trailRecord.getId()) > 0l) {
					// If the deleted trail's id equals app.lastSyncTime, the app's in-memory
					// recording (waypoints, markers, timers, distance) is reset and recordState is
					// set to -1.
					if (activity.trailRecord.getId() == activity.app.lastSyncTime) {
						activity.app.waypoints.clear();
						activity.app.startTimestamp = 0;
						activity.app.lastSyncTime = 0;
						activity.app.markers.clear();
						activity.app.recordState = -1;
						activity.app.costTimeText = "";
						activity.app.totalDistance = 0;
						activity.app.totalDuration = 0;
					}
					if(activity.selectedItems!=null)
						activity.selectedItems.clear();
					activity.mapView.removeAllViews();
					CommonUtils.showShortToast("上传成功", activity);

				} else {

					CommonUtils.showShortToast("上传失败", activity);

				}
			 // The screen closes whether or not the local delete worked.
			 activity.finish();
			break;
		case 14:
			// 14 covers a rejected or unreadable upload reply; the screen stays open.
			CommonUtils.showShortToast("上传失败", activity);
			break;
		case 22:
            // 22 and 23 clear the same shared recording state and stop the recorder if one is
            // bound. They differ only in the toast, and in 22 opening JK_NewMainTab after
            // finishing.
            ProgressHelper.dismiss();

			activity.app.waypoints.clear();
			activity.app.startTimestamp = 0;
			activity.app.lastSyncTime = 0;
			activity.app.markers.clear();
			activity.app.recordState = -1;
			activity.app.costTimeText = "";
			activity.app.totalDistance = 0;
			activity.app.totalDuration = 0;
			if(activity.recorderBinder!=null){
			activity.recorderBinder.stopRecording();
			}

			activity.mapView.removeAllViews();
			if(activity.selectedItems!=null)
				activity.selectedItems.clear();

			Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();
			activity.finish();	
			activity.startActivity(new Intent(activity,JK_NewMainTab.class));
			
		
			
			break;

		case 23:
            // 23 is posted by AddRecordCallback when the upload request fails.
            ProgressHelper.dismiss();

			activity.app.waypoints.clear();
			activity.app.startTimestamp = 0;
			activity.app.lastSyncTime = 0;
			activity.app.markers.clear();
			activity.app.recordState = -1;
			activity.app.costTimeText = "";
			activity.app.totalDistance = 0;
			activity.app.totalDuration = 0;
			if(activity.recorderBinder!=null){
			activity.recorderBinder.stopRecording();
			}

			activity.mapView.removeAllViews();
			if(activity.selectedItems!=null)
				activity.selectedItems.clear();

			Toast.makeText(activity, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
			activity.finish();
			
			break;
		}

	};
}
