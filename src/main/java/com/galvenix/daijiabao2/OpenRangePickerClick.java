/*
 * Click handler that calls the host's showPicker with the range items and the range display view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the range picker dialog. */
class OpenRangePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenRangePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.rangeItems, host.rangeView);
    }
}
