/*
 * Applies loaded chart pages on the main activity's looper thread. Message 6 carries a list of
 * BloodSugarRecord and 8 a list of BloodPressureRecord, as sent by MainPressureCallback and
 * MainSugarCallback; 7 reports a failed load. For 6 and 8 the handler closes any showing progress
 * dialog, stores the list, refreshes the matching views, derives a date range from the records and
 * rebuilds the AChartEngine line chart from the activity's dataset and chart builders.
 */
package com.galvenix.jkb.sqb;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;

import com.galvenix.data.BloodPressureRecord;
import com.galvenix.data.BloodSugarRecord;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class MainChartHandler extends Handler {

	final JK_BloodMainActivity activity;

	MainChartHandler(JK_BloodMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 6 :
				CommonUtils.showNetworkErrorDialog(activity);
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}

				// This unchecked cast holds because the sender of message 6 puts a
				// BloodSugarRecord list in obj.
				activity.sugarRecords = (List<BloodSugarRecord>) msg.obj;
				activity.refreshSugarViews();

				activity.chartContainer.invalidate();
				activity.pointCount = activity.sugarRecords.size();

				if (activity.sugarRecords.size() > 0
						&& activity.sugarRecords != null) {

					// userId takes the date of the first record and userName the date of the last;
					// with three records they come from index 0 and index 2.
					activity.userId = CommonUtils
							.extractDate(((BloodSugarRecord) activity.sugarRecords.get(0))
									.getMeasureTime());
					activity.userName = CommonUtils
							.extractDate(((BloodSugarRecord) activity.sugarRecords
									.get(activity.sugarRecords.size()
											- 1))
									.getMeasureTime());
				} else {

					// With no records, both ends of the range are today's date in yyyy-MM-dd form,
					// in the default time zone.
					Date now = new Date();
					SimpleDateFormat sdd = new SimpleDateFormat("yyyy-MM-dd");
					activity.userId = sdd.format(now);
					activity.userName = sdd.format(now);
				}
				// The label shows the last record's date first, then 至, then the first record's
				// date.
				activity.timeText.setText(activity.userName + "至"
						+ activity.userId);
				activity.chartView = ChartFactory.getLineChartView(activity,
						activity.buildSugarDataSet(),
						activity.buildSugarChart());
				// Old chart views are removed so the layout holds only the new chart, which is
				// then drawn to a bitmap that also becomes the layout background.
				activity.chartLayout.removeAllViews();
				activity.chartLayout.addView(activity.chartView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				activity.chartBitmap = activity.chartView.toBitmap();
				activity.chartLayout.setBackgroundDrawable(new BitmapDrawable(
						activity.chartBitmap));
				activity.chartLayout.postInvalidate();
				break;
			case 8 :
				CommonUtils.showNetworkErrorDialog(activity);
				// 如果正在显示提示窗口
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				if (activity.pressureRecords.size() > 0
						&& activity.pressureRecords != null) {
					activity.pressureRecords.clear();
				}
				// This unchecked cast relies on the sender of message 8 putting a
				// BloodPressureRecord list in obj; pointCount follows its size.
				activity.pressureRecords = (List<BloodPressureRecord>) msg.obj;
				activity.pointCount = activity.pressureRecords.size();
				activity.refreshPressureViews();

				activity.chartContainer.invalidate();

				if (activity.pressureRecords.size() > 0
						&& activity.pressureRecords != null) {

					// Same range rule as the sugar case: the first record gives userId and the
					// last gives userName.
					activity.userId = CommonUtils
							.extractDate(((BloodPressureRecord) activity.pressureRecords
									.get(0)).getMeasureTime());
					activity.userName = CommonUtils
							.extractDate(((BloodPressureRecord) activity.pressureRecords
									.get(activity.pressureRecords.size()
											- 1))
									.getMeasureTime());
					activity.pointCount = activity.pressureRecords.size();
				} else {

					Date now = new Date();
					SimpleDateFormat sdd = new SimpleDateFormat("yyyy-MM-dd");
					activity.userId = sdd.format(now);
					activity.userName = sdd.format(now);
				}

				activity.timeText.setText(activity.userName + "至"
						+ activity.userId);
				activity.chartView = ChartFactory.getLineChartView(activity,
						activity.buildPressureDataSet(),
						activity.buildPressureChart());
				activity.chartLayout.removeAllViews();
				activity.chartLayout.addView(activity.chartView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				activity.chartBitmap = activity.chartView.toBitmap();
				activity.chartLayout.setBackgroundDrawable(new BitmapDrawable(
						activity.chartBitmap));
				activity.chartLayout.postInvalidate();
				break;
			case 7 :
				// A failed load (both callbacks send 7): the page shown stays and the user is told.
				Toast.makeText(activity, R.string.net_err, Toast.LENGTH_SHORT).show();
				break;
			default :

				break;
		}
	}

}
