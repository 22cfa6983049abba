/*
 * Main-thread handler that applies a loaded area list on the three-level area screen. Message 1
 * closes any showing progress dialog and replaces areas with msg.obj, which must be a non-null
 * list. It then toggles the empty hint and toasts when nothing arrived.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.galvenix.util.CommonUtils;

class ThreeLevelAreaHandler extends Handler
{
	final JZ_ThreeLevelAreaActivity activity;

	ThreeLevelAreaHandler(JZ_ThreeLevelAreaActivity areaActivity)
	{
		activity = areaActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// The network dialog check runs on every result, before the list is applied, and its
			// return value is ignored.
			CommonUtils.showNetworkErrorDialog(activity);
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.cancel();
			List list = (ArrayList) msg.obj;
			activity.areas.clear();
			if ( list.size() > 0 ) {
				activity.areas.addAll(list);
			} else {
				Toast.makeText(activity, "暂无最新数据", Toast.LENGTH_SHORT).show();
			}
			if ( activity.areas.size() == 0 ) {
				activity.emptyHint.setVisibility(View.VISIBLE);
			} else {
				activity.emptyHint.setVisibility(View.GONE);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
