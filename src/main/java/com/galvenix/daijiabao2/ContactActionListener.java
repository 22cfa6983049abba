package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

/** Click listener handing the row's contact details to the call helper. */
class ContactActionListener implements View.OnClickListener {

    /** Outer adapter instance for activity access. */
    final JZ_Search_MainActivity.DriverListAdapter host;
    /** Number passed to the call helper. */
    private final String number;
    /** Title passed to the call helper. */
    private final String title;
    /** Content passed to the call helper. */
    private final String content;

    /**
     * @param host    outer adapter
     * @param number  the number to pass on
     * @param title   the title to pass on
     * @param content the content to pass on
     */
    ContactActionListener(JZ_Search_MainActivity.DriverListAdapter host, String number, String title, String content) {
        this.host = host;
        this.number = number;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the call helper is only printed, so a failed call does not escape the
        // click handler.
        try {
            // Every row passes the same trailing arguments false, 0 and 0; only the number, title
            // and content vary.
            CallLogManager.startCall(host.activity, this.number, this.title, this.content, false, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
