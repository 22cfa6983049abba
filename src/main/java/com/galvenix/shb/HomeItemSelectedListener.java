/*
 * Receives item-selection events for SHB_HomeActivity's adapter view. Both callbacks are empty, so
 * selecting or clearing an item has no effect.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

class HomeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SHB_HomeActivity activity;
    HomeItemSelectedListener(SHB_HomeActivity shb_homeActivity ) {
        activity = shb_homeActivity;;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
