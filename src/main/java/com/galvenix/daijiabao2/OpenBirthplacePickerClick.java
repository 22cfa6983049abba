/*
 * Click handler that calls the host's showPicker with the birthplace items and the birthplace
 * display view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the birthplace picker dialog. */
class OpenBirthplacePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenBirthplacePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.birthItems, host.birthView);
    }
}
