/*
 * Routes taps on the HotelInfo screen's tab bar: the driver, map and my-driver tabs finish this
 * screen and switch the parent mainTab to tab 0, 1 or 2, while the SMS tab marks tab 3 and opens
 * an SMS to the stored phone number without finishing.
 */
package com.galvenix.daijia;

import android.view.View;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class HotelTabClickListener implements android.view.View.OnClickListener {
    final HotelInfo info;

    HotelTabClickListener(HotelInfo hotelinfo) {
        super();
        info = hotelinfo;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.main_tab_driver) {
            info.selectTab(0);
            info.mainTab.selectTab(0);
            info.mainTab.tabHost.setCurrentTab(0);
            // For tab 0, finish runs after the tab host switch; for tabs 1 and 2 it runs before.
            // In all three branches updateTabIcons runs last.
            info.finish();
            info.mainTab.updateTabIcons(info.mainTab.tabHost);
        } else if (v.getId() == R.id.main_tab_map) {
            info.selectTab(1);
            info.finish();
            info.mainTab.selectTab(1);
            info.mainTab.tabHost.setCurrentTab(1);
            info.mainTab.updateTabIcons(info.mainTab.tabHost);
        } else if (v.getId() == R.id.main_tab_mydriver) {
            info.selectTab(2);
            info.finish();
            info.mainTab.selectTab(2);
            info.mainTab.tabHost.setCurrentTab(2);
            info.mainTab.updateTabIcons(info.mainTab.tabHost);
        } else if (v.getId() == R.id.main_tab_sms) {
            info.selectTab(3);
            info.mainTab.selectTab(3);
            // The SMS tab leaves tabHost on its current tab and does not refresh the icons.
            CommonUtils.sendSms(info, null, info.phoneNumber);
        }
    }
}
