/*
 * Click handler that calls the host's showPicker with the age item list and the age display view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the age picker dialog. */
class OpenAgePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenAgePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.ageItems, host.ageView);
    }
}
