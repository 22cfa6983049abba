/*
 * Attaches an empty click handler to a view on the "more" screen, so a click on it does nothing.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class MoreNoOpClickListener implements android.view.View.OnClickListener {
    final JZ_MoreActivity activity;

    public void onClick(View view) {
    }

    MoreNoOpClickListener(JZ_MoreActivity jz_moreactivity) {
        activity = jz_moreactivity;
    }
}
