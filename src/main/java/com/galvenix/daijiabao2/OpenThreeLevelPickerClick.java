package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the picker dialog backed by two item sets. */
class OpenThreeLevelPickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenThreeLevelPickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // Uses the three-argument showPicker with two item sets and one target field.
        host.showPicker(host.levelOneItems, host.levelTwoItems, host.threeLevelView);
    }
}
