/*
 * Dispatches on msg.what and applies background results to the shared activity's list, adapter and
 * views. Code 1 replaces the driver list with a fresh result, and code 4 appends a further page.
 * Code 2 reports an unopened city and offers a fallback reload. Code 5 saves the default city,
 * reloads and shows the location-disabled dialog.
 */
package com.galvenix.booking;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.ui.DialogHelper;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HotelRequestTask;

import java.util.ArrayList;
import java.util.List;

class MainHandler extends Handler {
	
	final Dcb_MainActivity activity;

	MainHandler(Dcb_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {

		case 1:
			// startTime is only used to stamp lastLoadTime when debug mode is on.
			final long startTime = System.currentTimeMillis();
			// With no route list loaded yet, com.djb.get.hotel is broadcast 1.5 s later.
			if (EdjApp.getInstance().getRouteList() == null|| 
						(EdjApp.getInstance().getRouteList() != null && EdjApp.getInstance().getRouteList().size() == 0)) {
				postDelayed(new HotelRequestTask(), 1500L);
			}

			
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			// msg.obj is expected to be an ArrayList of drivers or null; null and empty both show
			// the empty hint. Clearing first makes code 1 a full replacement rather than an
			// append.
			final List driverList = (ArrayList) msg.obj;
			if (activity.drivers != null) {
				activity.drivers.clear();
			}
			if (driverList != null && driverList.size() > 0) {
				activity.drivers.addAll(driverList);
				activity.emptyHint.setVisibility(View.GONE);
			} else {
				activity.emptyHint.setVisibility(View.VISIBLE);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.invalidateViews();
			// With hasMore set, the update button shows only when this load returned drivers, and
			// the progress footer is hidden either way.
			if (activity.hasMore) {
				if (driverList != null && driverList.size() > 0) {
					activity.updateButton.setVisibility(View.VISIBLE);
				} else {
					activity.updateButton.setVisibility(View.INVISIBLE);
				}
				activity.progressView.setVisibility(View.INVISIBLE);
			}
			if (CommonUtils.debugMode) {
				activity.lastLoadTime = System.currentTimeMillis();
				final long loadSeconds = (activity.lastLoadTime - startTime) / 1000;
			}
			if (!CommonUtils.pending && !CommonUtils.isBlank(EdjApp.getInstance().cityCode)) {
				DialogHelper.showDialog(activity, R.layout.dj_prompt_dialog, CommonUtils
						.toHalfWidth(EdjApp.getInstance().cityCode), 6000, "dj_promptdialog_isfrst");
			}
			// Only a first-page load schedules DelayedSendTask. new Handler() binds to the current
			// thread's looper, so the task runs there five seconds later.
			if (activity.pageIndex == 1) {
				new Handler().postDelayed(new DelayedSendTask(this), 5000L);
			}
			break;

		case 2:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			// Cleared before the dialog is shown. The positive button and cancelling then run the
			// same fallback: fixed coordinates, a default city and a fresh driver load.
			activity.application.locationOpen = false;
			new AlertDialog.Builder(activity)
					.setIcon(R.drawable.icon).setTitle("暂未开通")
					.setMessage("您所在的城市将于3个月内开通代驾服务，敬请期待！您将看到的数据为演示数据！").setPositiveButton(
							"确定", new PositiveClickListener(this)).setOnCancelListener(
							new CancelClickListener(this)).show();
			break;
		case 4:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			final List driverList1 = (ArrayList) msg.obj;
			// Unlike code 1, nothing is cleared. An empty page keeps the current list and shows a
			// short toast instead.
			if (driverList1 != null && driverList1.size() > 0) {
				activity.drivers.addAll(driverList1);
				activity.emptyHint.setVisibility(View.GONE);
				activity.adapter.notifyDataSetChanged();
				activity.listView.invalidateViews();
			} else {
				Toast.makeText(activity, "暂无更多出租车", Toast.LENGTH_SHORT).show();
			}
			// While hasMore is set, updateButton stays visible after every appended page, even an
			// empty one.
			if (activity.hasMore) {
				activity.updateButton.setVisibility(View.VISIBLE);
				activity.progressView.setVisibility(View.INVISIBLE);
			}
			break;
		case 5:
			// defCity is stored under "defValue.city" and committed before the reload starts.
			EdjApp.getInstance().prefsEditor.putString("defValue.city",
					EdjApp.getInstance().defCity);
			EdjApp.getInstance().prefsEditor.commit();
			activity.new LoadDriversTask().execute("");

			CommonUtils.showLocationDisabledDialog(activity);
			break;
		}
	}
}
