/*
 * Click handler that opens the picker for educationView using commonItems, the list shared with
 * the health, price and type pickers.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the education picker dialog. */
class OpenEducationPickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenEducationPickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.commonItems, host.educationView);
    }
}
