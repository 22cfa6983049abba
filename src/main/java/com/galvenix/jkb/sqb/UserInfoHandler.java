/*
 * Applies results to JK_BloodUserInfoActivity's chart. Both codes show the network error dialog,
 * cancel the loading dialog, rebuild the line chart from buildStepChart and buildRenderer, and
 * also paint it as the layout's background bitmap. Code 1 hides the progress bar and relabels the
 * range from the personnel already held. Code 2 takes a new JkbPersonnel from msg.obj and shows it
 * first.
 */
package com.galvenix.jkb.sqb;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.data.JkbPersonnel;
import com.galvenix.util.CommonUtils;

import org.achartengine.ChartFactory;

class UserInfoHandler extends Handler {
	final JK_BloodUserInfoActivity activity;
	
	UserInfoHandler(JK_BloodUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			CommonUtils.showNetworkErrorDialog(this.activity);
			if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.cancel();
			}
			// personnel must already be set. The label is min time and max time joined by 至.
			this.activity.timeText.setText(new StringBuilder().append(
					this.activity.personnel.getMinTime()).append("至").append(
					this.activity.personnel.getMaxTime()).toString());
			// A fresh chart view is built on each message, and removeAllViews keeps only that one
			// in the layout.
			this.activity.chartView = ChartFactory.getLineChartView(this.activity, this.activity.buildStepChart(),
					this.activity.buildRenderer());
			this.activity.chartLayout.removeAllViews();
			this.activity.chartLayout.addView(this.activity.chartView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// The chart is also drawn into a bitmap used as the layout background, and
			// postInvalidate requests a redraw from any thread.
			this.activity.chartBitmap = this.activity.chartView.toBitmap();
			this.activity.chartLayout
					.setBackgroundDrawable(new BitmapDrawable(
							this.activity.chartBitmap));
			this.activity.chartLayout.postInvalidate();
			break;
		case 2:
			CommonUtils.showNetworkErrorDialog(this.activity);
			if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.cancel();
			}
			// personnel is replaced before showPersonnel and the chart build run, so both calls
			// come after the new value is set.
			this.activity.personnel = (JkbPersonnel) msg.obj;
			this.activity.showPersonnel(); 
			this.activity.chartView = ChartFactory.getLineChartView(this.activity, this.activity.buildStepChart(),
					this.activity.buildRenderer());
			this.activity.chartLayout.removeAllViews();
			this.activity.chartLayout.addView(this.activity.chartView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			this.activity.chartBitmap = this.activity.chartView.toBitmap();
			this.activity.chartLayout
					.setBackgroundDrawable(new BitmapDrawable(
							this.activity.chartBitmap));
			this.activity.chartLayout.postInvalidate();
			break;
		}
	}
}
