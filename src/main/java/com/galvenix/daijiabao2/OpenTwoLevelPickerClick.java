/*
 * Click handler that calls the host's showPicker with the pair item list and the pair display
 * view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the pair picker dialog. */
class OpenTwoLevelPickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenTwoLevelPickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.pairItems, host.pairView);
    }
}
