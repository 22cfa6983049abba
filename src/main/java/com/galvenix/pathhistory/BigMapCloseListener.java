/*
 * Click listener that closes the big-map activity passed to its constructor by calling finish on
 * it, whatever view was clicked.
 */
package com.galvenix.pathhistory;

import android.view.View;

class BigMapCloseListener implements android.view.View.OnClickListener {
    final JK_PathSportBigMapActivity activity;

    BigMapCloseListener(JK_PathSportBigMapActivity pathsportbigmapactivity) {
        activity = pathsportbigmapactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
