/*
 * Main-thread handler for MainActivity's driver list. Message 21 loads the parsed drivers into the
 * list and its controls, and may schedule a hotel request and a refresh. Message 22 shows a
 * no-new-data toast, 23 warns that the city has no service yet, and 24 saves the default city and
 * requests nearby drivers.
 */
package com.galvenix.daijia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.ui.DialogHelper;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HotelRequestTask;

import java.util.ArrayList;
import java.util.List;

class MainHandler extends Handler {

    final MainActivity mainActivity;

    MainHandler(MainActivity mainactivity) {
        super();
        mainActivity = mainactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 21:
            ProgressHelper.dismiss();
            // startTime marks when handling began; in debug mode lastTime is set once the list
            // update is done.
            long startTime = System.currentTimeMillis();
            // With no routes loaded yet, asks for hotel data through the com.djb.get.hotel
            // broadcast, 1.5 s later.
            if ((EdjApp.getInstance().getRouteList() == null) || ((EdjApp.getInstance().getRouteList() != null) && (EdjApp.getInstance().getRouteList().size() == 0))) {
                postDelayed(new HotelRequestTask(), 1500L);
            }
            ProgressHelper.dismiss();
            List driverlist = (ArrayList) message.obj;
            if (mainActivity.drivers != null) {
                // drivers is cleared first, so the new list replaces the old one instead of being
                // added to it.
                mainActivity.drivers.clear();
            }
            // The empty hint shows only for a null or empty list.
            if (driverlist != null && driverlist.size() > 0) {
                mainActivity.drivers.addAll(driverlist);
                mainActivity.hintEmpty.setVisibility(View.GONE);
            } else {
                mainActivity.hintEmpty.setVisibility(View.VISIBLE);
            }
            // notifyDataSetChanged makes the adapter count its rows again, and invalidateViews
            // redraws the rows already on screen.
            mainActivity.adapter.notifyDataSetChanged();
            mainActivity.listView.invalidateViews();
            // When loadEnabled is set, updateButton is shown only for a non-empty list, and
            // progressView is hidden in both cases.
            if (mainActivity.loadEnabled) {
                if (driverlist != null && driverlist.size() > 0) {
                    mainActivity.updateButton.setVisibility(View.VISIBLE);
                } else {
                    mainActivity.updateButton.setVisibility(View.INVISIBLE);
                }
                mainActivity.progressView.setVisibility(View.INVISIBLE);
            }
            if (CommonUtils.debugMode) {
                mainActivity.lastTime = System.currentTimeMillis();
                long elapsedSeconds = (mainActivity.lastTime - startTime) / 1000L;
            }
            // The prompt dialog appears only when CommonUtils.pending is false and a city code is
            // set; the code is turned into half-width characters before it is shown.
            if (!CommonUtils.pending && !CommonUtils.isBlank(EdjApp.getInstance().cityCode))
                DialogHelper.showDialog(mainActivity, R.layout.dj_prompt_dialog, CommonUtils.toHalfWidth(EdjApp
                        .getInstance().cityCode), 6000, "dj_promptdialog_isfrst");
            // Only on page 1, a separate Handler runs MainRefreshRunnable 5000 ms later, and that
            // runnable posts message 3 to the activity's handler.
            if (mainActivity.currentPage == 1) {
                Handler refreshHandler = new Handler();
                refreshHandler.postDelayed(new MainRefreshRunnable(this), 5000L);
            }
            break;
        case 22:
            // Message 22 only shows the toast; the list, hint and progress state stay as they
            // were.
            Toast.makeText(mainActivity, "暂无最新数据", Toast.LENGTH_SHORT).show();
            break;
        case 23:
            ProgressHelper.dismiss();
            // locationOpen is cleared before the dialog appears; the dialog tells the user the
            // data shown is demo data.
            mainActivity.app.locationOpen = false;
            (new android.app.AlertDialog.Builder(mainActivity)).setIcon(R.drawable.icon).setTitle("暂未开通").setMessage(
                    "您所在的城市将于3个月内开通代驾服务，敬请期待！您将看到的数据为演示数据！")
                    .setPositiveButton("确定", new CityDialogOkListener(this))
                    .setOnCancelListener(new CityDialogCancelListener(this)).show();
            break;
        case 24:
            // The city is written to preferences and committed before the drivers are requested.
            EdjApp.getInstance().prefsEditor.putString("defValue.city", EdjApp.getInstance().defCity);
            EdjApp.getInstance().prefsEditor.commit();
            // The location-disabled dialog is shown after the driver request has been started.
            mainActivity.requestNearbyDrivers();
            CommonUtils.showLocationDisabledDialog(mainActivity);
            break;
        }
    }

}
