/*
 * Click handler that builds a fresh city dialog on each tap, listing activity.cityNames, and
 * passes itself to CityItemClickListener so the chosen name is written back through this
 * listener's activity.
 */
package com.galvenix.usecar;

import android.app.AlertDialog;
import android.view.View;

// 弹出城市选择
class SongjiCityPickerListener implements View.OnClickListener {

    final YCB_SongjiCarListActivity activity;

    SongjiCityPickerListener(YCB_SongjiCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择城市");
        builder.setItems(activity.cityNames, new CityItemClickListener(this));
        builder.create().show();
    }
}
