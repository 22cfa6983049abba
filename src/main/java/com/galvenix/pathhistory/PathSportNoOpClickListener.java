/*
 * Click listener for the path-sport screen whose handler ignores every click.
 */
package com.galvenix.pathhistory;

import android.view.View;

class PathSportNoOpClickListener implements android.view.View.OnClickListener {
    final JK_PathSportActivity activity;

    PathSportNoOpClickListener(JK_PathSportActivity pathsportactivity) {
        activity = pathsportactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
