/*
 * Click handler that closes the search panel. It hides the panel and the dim overlay and shows the
 * default panel again.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Hides the search panel. */
class HideSearchPanelClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    HideSearchPanelClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // These are the same three views ShowSearchPanelClick sets, with their visibilities
        // reversed.
        host.searchPanel.setVisibility(View.GONE);
        host.defaultPanel.setVisibility(View.VISIBLE);
        host.dimView.setVisibility(View.GONE);
    }
}
