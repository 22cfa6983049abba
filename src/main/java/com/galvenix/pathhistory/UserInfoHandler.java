/*
 * Updates the user-info screen after a background load and redraws its step chart. Both handled
 * codes cancel the progress dialog if it is showing and show the network error dialog. Both then
 * build a new achartengine line chart from buildStepChart and buildChartRenderer, place it alone
 * in chartLayout and set a bitmap snapshot of it as chartLayout's background. Code 2 first
 * replaces personnel with the JkbPersonnel in message.obj and calls showPersonnel; code 1 keeps
 * the current personnel. Other codes are ignored.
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

class UserInfoHandler extends Handler {
    final JK_UserInfoActivity activity;

    UserInfoHandler(JK_UserInfoActivity userinfoactivity) {
        super();
        activity = userinfoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        // What 1 hides the loading bar and shows the error dialog. It then redraws with the
        // existing personnel, whose min and max times fill timetext.
        case 1:
            activity.load_progressBar.setVisibility(View.GONE);
            CommonUtils.showNetworkErrorDialog(activity);
            if (activity.mypDialog != null && activity.mypDialog.isShowing()) {
                activity.mypDialog.cancel();
            }
            activity.timetext.setText((new StringBuilder(String.valueOf(activity.personnel.getMinTime()))).append("至").append(activity.personnel.getMaxTime()).toString());
            activity.mChartView = ChartFactory.getLineChartView(activity, activity.buildStepChart(), activity.buildChartRenderer());
            // Removing all views first keeps a single chart in the layout; without it, each
            // message would add another chart view.
            activity.chartLayout.removeAllViews();
            activity.chartLayout.addView(activity.mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // chartBitmap keeps the snapshot on the activity, and the background drawable is built
            // from that same bitmap.
            activity.chartBitmap = activity.mChartView.toBitmap();
            activity.chartLayout.setBackgroundDrawable(new BitmapDrawable(activity.chartBitmap));
            activity.chartLayout.postInvalidate();
            break;

        case 2:
            CommonUtils.showNetworkErrorDialog(activity);
            if (activity.mypDialog != null && activity.mypDialog.isShowing()) {
                activity.mypDialog.cancel();
            }
            // For code 2, message.obj must hold a JkbPersonnel, or this cast throws
            // ClassCastException.
            activity.personnel = (JkbPersonnel) message.obj;
            activity.showPersonnel();
            activity.mChartView = ChartFactory.getLineChartView(activity, activity.buildStepChart(), activity.buildChartRenderer());
            activity.chartLayout.removeAllViews();
            activity.chartLayout.addView(activity.mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            activity.chartBitmap = activity.mChartView.toBitmap();
            activity.chartLayout.setBackgroundDrawable(new BitmapDrawable(activity.chartBitmap));
            activity.chartLayout.postInvalidate();
            break;


        }
    }
}
