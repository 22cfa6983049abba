/*
 * Click handler that calls the host's showPicker with the distance items and the distance display
 * view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the distance picker dialog. */
class OpenDistancePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenDistancePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.distanceItems, host.distanceView);
    }
}
