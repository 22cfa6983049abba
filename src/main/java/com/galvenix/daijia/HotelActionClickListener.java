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
        // Any click on the attached view hides the soft keyboard for this screen.
        CommonUtils.hideKeyboard(info, info.app);
    }

}
