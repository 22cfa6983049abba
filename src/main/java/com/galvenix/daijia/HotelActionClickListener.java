package com.galvenix.daijia;

import android.view.View;

import com.galvenix.util.CommonUtils;

class HotelActionClickListener implements android.view.View.OnClickListener {
    final HotelInfo info;

    HotelActionClickListener(HotelInfo hotelinfo) {
        super();
        info = hotelinfo;
    }

    public void onClick(View v) {
        // The share button: invite a friend, or log in first.
        CommonUtils.openInviteOrLogin(info, info.app);
    }

}
