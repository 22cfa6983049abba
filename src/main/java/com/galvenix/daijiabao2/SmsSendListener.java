package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Click listener opening the SMS app with a pre-filled message body. */
class SmsSendListener implements View.OnClickListener {

    /** Outer adapter instance for activity access. */
    final JZ_Search_MainActivity.DriverListAdapter host;
    /** Adapter position of the row to message. */
    private final int position;
    /** Message text built for this row when it was bound. */
    private final String smsBody;

    /**
     * @param host     outer adapter
     * @param position adapter position of the driver row
     * @param smsBody  message text for this row
     */
    SmsSendListener(JZ_Search_MainActivity.DriverListAdapter host, int position, String smsBody) {
        this.host = host;
        this.position = position;
        this.smsBody = smsBody;
    }

    /**
     * The phone number is looked up at click time, so position must still be a valid index into
     * personnelList when the row is tapped.
     */
    @Override
    public void onClick(View v) {
        // 跳转到系统短信发送界面
        Intent sms = new Intent(
                "android.intent.action.SENDTO",
                Uri.parse("smsto:"
                        + host.activity.personnelList.get(position).getJobPhone()));
        // sms_body pre-fills the message text in the opened SMS app.
        sms.putExtra("sms_body", smsBody);
        host.activity.startActivity(sms);
    }
}
