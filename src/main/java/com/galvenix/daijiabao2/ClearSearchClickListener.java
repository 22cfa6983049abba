/*
 * Empties the search input box of the owning search screen when the view is clicked.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class ClearSearchClickListener implements android.view.View.OnClickListener {
    final JZ_MainSearch search;

    public void onClick(View view) {
    	search.searchInput.getText().clear();
    }

    ClearSearchClickListener(JZ_MainSearch jz_mainsearch) {
        search = jz_mainsearch;
    }
}
