/*
 * Closes the HotelInfo screen it was built with when its view is clicked, by calling finish on
 * that activity.
 */
package com.galvenix.daijia;

import android.view.View;

class HotelFinishClickListener implements android.view.View.OnClickListener {

    final HotelInfo info;

    HotelFinishClickListener(HotelInfo hotelinfo) {
        super();
        info = hotelinfo;
    }

    public void onClick(View v) {
        info.finish();
    }

}
