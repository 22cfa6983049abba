/*
 * Dialog item handler that writes the chosen city onto the car-list screen's left button; item
 * indexes the same cityNames array the picker gave to setItems, so positions line up.
 */
package com.galvenix.usecar;

import android.content.DialogInterface;

// 选择城市
class CityItemClickListener implements DialogInterface.OnClickListener {

    final SongjiCityPickerListener picker;

    CityItemClickListener(SongjiCityPickerListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        picker.activity.leftButton.setText(picker.activity.cityNames[item]);

    }
}
