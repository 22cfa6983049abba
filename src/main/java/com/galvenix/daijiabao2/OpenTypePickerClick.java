/*
 * Click handler that opens the picker for typeView using commonItems, the list shared with the
 * education, health and price pickers.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the type picker dialog. */
class OpenTypePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenTypePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.commonItems, host.typeView);
    }
}
