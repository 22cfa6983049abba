/*
 * Click handler that opens the search panel. It hides the default panel and shows the dim overlay
 * and the search panel.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Shows the search panel. */
class ShowSearchPanelClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    ShowSearchPanelClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // These are the same three views HideSearchPanelClick resets, with their visibilities
        // reversed.
        host.defaultPanel.setVisibility(View.GONE);
        host.dimView.setVisibility(View.VISIBLE);
        host.searchPanel.setVisibility(View.VISIBLE);
    }
}
