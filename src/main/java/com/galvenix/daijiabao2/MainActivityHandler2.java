/*
 * Main-thread handler for JZ_NewMainActivity that turns the results of the worker-list request
 * into UI changes. Message 21 carries a page of workers from MainDataCallback and updates the
 * list, empty hint and footer; 22 reports no new data; 23 shows the city-not-open dialog whose
 * buttons reset to the fallback city; 24, sent by LocationStateListener on location failure, saves
 * the default city and reloads. The page shown is read from activity.currentPage, which this
 * handler never changes.
 */
package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.ui.DialogHelper;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HotelRequestTask;

import java.util.ArrayList;
import java.util.List;

class MainActivityHandler2 extends Handler {
    final JZ_NewMainActivity activity;

    MainActivityHandler2(JZ_NewMainActivity activity){ this.activity = activity; }

    @Override
    public void handleMessage(Message message) {
        List workerList;
        long startTime;
        switch (message.what) {
            default:
                return;

            case 21:
                this.activity.hasMore = true;
                startTime = System.currentTimeMillis();
                // With no stored route list, "com.djb.get.hotel" is broadcast 1.5 s later.
                if ((EdjApp.getInstance().getRouteList() == null) || ((EdjApp.getInstance().getRouteList() != null) && (EdjApp.getInstance().getRouteList().size() == 0))) {
                    // HotelRequestTask is posted to this handler, so it runs on the same thread
                    // after the delay.
                    postDelayed(new HotelRequestTask(), 1500L);
                }
                ProgressHelper.dismiss();
                // message.obj must be a List of workers or null; MainDataCallback sends the parsed
                // list here.
                workerList = (ArrayList) message.obj;
                // Page 1 replaces the list by clearing the old workers before the new page is
                // appended, while later pages only append. Example: page 2 with 10 workers after
                // page 1's 20 leaves 30 rows.
                if ((this.activity.currentPage == 1) && (this.activity.workers != null))
                    this.activity.workers.clear();
                // Results hide the empty hint and footer. An empty page 1 shows
                // the hint; an empty later page hides the footer and toasts that there are no more
                // workers.
                if ((workerList != null) && (workerList.size() > 0)) {
                    this.activity.workers.addAll(workerList);
                    this.activity.emptyHint.setVisibility(View.GONE);
                    this.activity.footerView.setVisibility(View.GONE);
                } else if (this.activity.currentPage == 1) {
                    this.activity.emptyHint.setVisibility(View.VISIBLE);
                } else {
                    this.activity.footerView.setVisibility(View.GONE);
                    Toast.makeText(this.activity, "暂无更多服务人员", Toast.LENGTH_SHORT).show();
                }
                // Called in every branch, so the list redraws even when a page adds nothing.
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.hasMore)
                    this.activity.progressView.setVisibility(View.INVISIBLE);
                if (CommonUtils.debugMode) {
                    this.activity.lastRequestTime = System.currentTimeMillis();
                    long elapsedSeconds = (this.activity.lastRequestTime - startTime) / 1000L;
                }
                // The prompt dialog opens only when CommonUtils.pending is false and the app has a
                // non-blank cityCode, which is shown in half-width form.
                if ((!CommonUtils.pending) && (!CommonUtils.isBlank(EdjApp.getInstance().cityCode)))
                    DialogHelper.showDialog(this.activity, R.layout.dj_prompt_dialog, CommonUtils.toHalfWidth(EdjApp.getInstance().cityCode), 6000, "dj_promptdialog_isfrst");
                break;

            case 22:
                this.activity.hasMore = true;
                Toast.makeText(this.activity, "暂无最新数据", Toast.LENGTH_SHORT).show();
                break;

            case 23:
                // The progress dialog is closed before the modal prompt so the two are not on
                // screen together.
                if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
                    this.activity.progressDialog.cancel();
                // locationOpen is cleared before either dialog button resets the location.
                this.activity.app.locationOpen = false;
                new AlertDialog.Builder(this.activity)
                        .setIcon(R.drawable.icon)
                        .setTitle("暂未开通")
                        .setMessage("您所在的城市将于3个月内开通代驾服务，敬请期待！您将看到的数据为演示数据！")
                        .setPositiveButton("确定", new CityResetConfirmListener(this))
                        .setOnCancelListener(new CityResetCancelListener(this))
                        .show();
                break;

            case 24:
                // Stores defCity as "defValue.city" and commits synchronously before reloading
                // through requestNearbyWorkers.
                EdjApp.getInstance().prefsEditor.putString("defValue.city", EdjApp.getInstance().defCity);
                EdjApp.getInstance().prefsEditor.commit();
                this.activity.requestNearbyWorkers();
                CommonUtils.showLocationDisabledDialog(this.activity);
                break;
        }
    }
}
