/*
 * Click handler that opens the picker for healthView using commonItems, the list shared with the
 * education, price and type pickers.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the health picker dialog. */
class OpenHealthPickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenHealthPickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.commonItems, host.healthView);
    }
}
