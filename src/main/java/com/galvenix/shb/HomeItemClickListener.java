/*
 * Item-click listener built with a home activity; its onItemClick body is empty, so clicks on
 * bound items have no effect.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final SHB_HomeActivity activity;

    HomeItemClickListener(SHB_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
