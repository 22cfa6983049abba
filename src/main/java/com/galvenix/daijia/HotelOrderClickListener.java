/*
 * Starts a call through CallLogManager for the hotel held by HotelInfo when its view is clicked.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CallLogManager;

class HotelOrderClickListener implements android.view.View.OnClickListener {

    final HotelInfo info;
    private final String title;

    HotelOrderClickListener(HotelInfo hotelinfo, String s) {
        super();
        info = hotelinfo;
        title = s;
    }

    public void onClick(View v) {
        // hotelId becomes a string by concatenation with an empty string; every other argument is
        // a fixed value.
        CallLogManager.startCall(info, title, info.hotelId + "", "", true, 0, 1);
    }

}
