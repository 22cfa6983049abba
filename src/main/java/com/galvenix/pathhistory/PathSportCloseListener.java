/*
 * Click listener that finishes the path-sport activity passed to its constructor, for any view
 * clicked.
 */
package com.galvenix.pathhistory;

import android.view.View;

class PathSportCloseListener implements android.view.View.OnClickListener {
    final JK_PathSportActivity activity;

    PathSportCloseListener(JK_PathSportActivity pathsportactivity) {
        activity = pathsportactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
