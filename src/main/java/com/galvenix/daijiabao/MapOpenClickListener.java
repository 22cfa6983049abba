/*
 * Shows the activity's date picker when the attached view is clicked, delegating entirely to
 * showDatePicker.
 */
package com.galvenix.daijiabao;

import android.view.View;

class MapOpenClickListener implements View.OnClickListener {
    final DW_MapViewActivity activity;

    MapOpenClickListener(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker();
    }
}
