/*
 * Click handler that opens the picker for priceView using commonItems, the list shared with the
 * education, health and type pickers.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the price picker dialog. */
class OpenPricePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenPricePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.commonItems, host.priceView);
    }
}
