/*
 * Click handler that opens the picker for experienceView from the host's displayNames list.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the experience picker dialog. */
class OpenExperiencePickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenExperiencePickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // Holds the lock SearchListHandler takes while it rebuilds displayNames, so the picker
        // never reads a half-filled list.
        synchronized (host.displayNames) {
            host.showPicker(host.displayNames, host.experienceView, true);
        }
    }
}
