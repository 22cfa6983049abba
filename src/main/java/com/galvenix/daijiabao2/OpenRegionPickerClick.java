/*
 * Click handler that calls the host's showPicker with the region items and the region display
 * view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the region picker dialog. */
class OpenRegionPickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenRegionPickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.regionItems, host.regionView);
    }
}
