/*
 * Applies incoming results to JK_MainActivity on its message loop. Both codes show the network
 * error dialog through CommonUtils and close a showing loading dialog, then rebuild the line
 * chart: a new achartengine view is made from buildChartData and buildRenderer, replaces
 * everything in chartLayout, and is also captured as a bitmap set as the layout's background. Code
 * 1 keeps the current personnel, hides the progress bar and fills the time range text, while code
 * 2 takes a new JkbPersonnel from msg.obj and calls showPersonnel first.
 */
package com.galvenix.pathhistory;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.data.JkbPersonnel;
import com.galvenix.util.CommonUtils;

import org.achartengine.ChartFactory;

class MainHandler extends Handler {

	final JK_MainActivity activity;

	MainHandler(JK_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			CommonUtils.showNetworkErrorDialog(activity);
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.cancel();
			}
			// Code 1 needs activity.personnel to be set already, since the label reads its min and
			// max times and joins them as min, then 至, then max.
			activity.timeText.setText(activity.personnel.getMinTime() + "至" + activity.personnel.getMaxTime());
			activity.chartView = ChartFactory.getLineChartView(activity, activity.buildChartData(), activity.buildRenderer());
			activity.chartLayout.removeAllViews();
			activity.chartLayout.addView(activity.chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// toBitmap captures the chart just built and that bitmap becomes chartLayout's
			// background, after which postInvalidate requests a redraw.
			activity.chartBitmap = activity.chartView.toBitmap();
			activity.chartLayout.setBackgroundDrawable(new BitmapDrawable(activity.chartBitmap));
			activity.chartLayout.postInvalidate();
			break;
		case 2:
			CommonUtils.showNetworkErrorDialog(activity);
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.cancel();
			}
			// The null check below guards only setDateLabel; showPersonnel and the chart rebuild
			// run whether or not msg.obj held personnel.
			activity.personnel = (JkbPersonnel) msg.obj;
			// The date label is set only when both personnel and memberName are non-null.
			if(activity.personnel!= null && activity.app.memberName != null){
				activity.personnel.setDateLabel(activity.app.memberName);
			}
			
			 activity.showPersonnel();
			activity.chartView = ChartFactory.getLineChartView(activity, activity.buildChartData(), activity.buildRenderer());
			activity.chartLayout.removeAllViews();
			activity.chartLayout.addView(activity.chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			activity.chartBitmap = activity.chartView.toBitmap();
			activity.chartLayout.setBackgroundDrawable(new BitmapDrawable(activity.chartBitmap));
			activity.chartLayout.postInvalidate();
			break;
		}

	}

}
