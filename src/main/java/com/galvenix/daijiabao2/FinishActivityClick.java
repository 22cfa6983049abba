/*
 * Click handler that finishes the host activity without writing any of its selections to
 * preferences.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Closes the activity. */
class FinishActivityClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    FinishActivityClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
