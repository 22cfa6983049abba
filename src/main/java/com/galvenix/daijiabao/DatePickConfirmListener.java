/*
 * When the date dialog is confirmed, turns the day wheel's position into a date, shows that date
 * and starts loading the route for it.
 */
package com.galvenix.daijiabao;

import android.content.DialogInterface;

import com.galvenix.wheel.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickConfirmListener implements DialogInterface.OnClickListener {
    final DW_MapViewActivity activity;
    private final Calendar calendar;
    private final DW_MapViewActivity.DayWheelAdapter dateSource;
    private final WheelView dayWheel;

    DatePickConfirmListener(DW_MapViewActivity activity,
            Calendar calendar, DW_MapViewActivity.DayWheelAdapter dateSource, WheelView dayWheel) {
        this.activity = activity;
        this.calendar = calendar;
        this.dateSource = dateSource;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Works on a clone, so repeated confirmations never shift the shared base calendar.
        Calendar calendar1 = (Calendar) calendar.clone();
        // The last wheel item maps to the base day and each earlier item to one day before it:
        // with 7 items and item 4 selected, the offset is -7 + 1 + 4 = -2 days.
        calendar1.add(Calendar.DAY_OF_YEAR,
                (-dateSource.getItemsCount() + 1 + dayWheel.getCurrentItem()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");

        // The date is stored on the activity and shown in the time label before the route task
        // starts.
        activity.queryDate = simpleDateFormat.format(calendar1.getTime());
        activity.timeTextView.setText(activity.queryDate);
        activity.new RouteLoadTask(activity).execute("");
        dialog.dismiss();
    }
}
