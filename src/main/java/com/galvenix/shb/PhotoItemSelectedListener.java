/*
 * Selection listener for the photo gallery. Each selection stores the new position on the
 * activity, logs it and calls preloadPhotos; clearing the selection does nothing.
 */
package com.galvenix.shb;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SHB_PhotoActivity activity;

    PhotoItemSelectedListener(SHB_PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // PhotoPreloadTask compares against this field, so it must be updated before preloading
        // starts.
        activity.position = position;
        Log.i("mahua", "ItemSelected==" + position);

        activity.preloadPhotos();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
