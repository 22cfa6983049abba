/*
 * Handles the "data loaded" message, code 1, for the second map screen. It hides the progress bar,
 * removes every overlay but the first, clears the loading flag, and shows either an empty-data
 * toast or the current page number. It then draws the person markers. When there are entries, it
 * zooms by the distance to the last entry, centres the map, and stores the list in the app
 * instance as step points.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.Overlay;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class MapViewHandler1 extends Handler
{
	final JZ_MapViewActivity1 activity;

	MapViewHandler1(JZ_MapViewActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			List<Overlay> junk = new ArrayList<Overlay>();
			// With no map view, the overlay clean-up is skipped and only the rest of the update
			// runs.
			if (null != activity.mapView)
			{
				for (int i = 0; i < activity.mapView.getOverlays().size(); i++)
				{
					if (i != 0)
					{
						junk.add((Overlay) activity.mapView.getOverlays().get(i));
					}
				}
				activity.mapView.getOverlays().removeAll(junk);
				activity.mapView.invalidate();
			}
			activity.loading = false;

			// 提示没有员工数据
			if (null != activity.personnelList && activity.personnelList.size() == 0)
			{
				Toast.makeText(activity, "暂无人员数据", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// This branch runs when the list is null or non-empty; for page 3 the label reads
				// "第3页".
				activity.pageLabel.setText("第" + activity.page + "页");
			}

			activity.addPersonMarkers(activity.personnelList);

			if (null != activity.personnelList)
			{
				if (activity.personnelList.size() > 0)
				{
					String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude,
							((JZBPersonnel) activity.personnelList.get(activity.personnelList.size() - 1)).getPosX(),
							((JZBPersonnel) activity.personnelList.get(activity.personnelList.size() - 1)).getPosY());
					// The thresholds match the other map handler: under 7 zooms to 15, 7 up to but
					// not including 30 zooms to 12, and anything else zooms to 11.
					if (Double.valueOf(distance) < 7)
					{
						activity.mapController.setZoom(15);
						activity.mapController.setCenter(activity.center);
					}
					else if (Double.valueOf(distance) >= 7 && Double.valueOf(distance) < 30)
					{
						activity.mapController.setZoom(12);
						activity.mapController.setCenter(activity.center);
					}
					else
					{
						activity.mapController.setZoom(11);
						activity.mapController.setCenter(activity.center);
					}
					// The list is stored app-wide only when it has at least one entry, so an empty
					// page leaves the previous step points in place.
					EdjApp.getInstance().setStepPoints(activity.personnelList);
				}
			}
			activity.mapView.invalidate();
			break;
		}
	}
}
