/*
 * Turns location messages into long toasts. A message whose what equals owner.failWhat shows a
 * failure text and starts an ErrorReportTask thread to report it, and what 11 shows the
 * unsupported-network-location text. Other codes are ignored.
 */
package com.galvenix.location;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class LocationFailHandler extends Handler {

    final LocationHelper owner;

    LocationFailHandler(LocationHelper helper) {
        owner = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        // A currentApp of 1 gets the message saying default info is shown; every other state gets
        // the plain failure text.
        if (msg.what == owner.failWhat) {
            if (CommonUtils.currentApp == 1) {
                Toast.makeText(owner.context, R.string.location_fail_show_default_info, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(owner.context, R.string.location_fail, Toast.LENGTH_LONG).show();
            }
            // Any exception from starting the report thread is swallowed, so the handler carries
            // on, and the toast has already been shown.
            try {
                new Thread(new ErrorReportTask(this)).start();
            } catch (Exception e) {

            }
        } else if (msg.what == 11) {
            Toast.makeText(owner.context, R.string.unsupport_network_location, Toast.LENGTH_LONG).show();
        }
    }

}
