/*
 * Starts a phone call through CallLogManager.startCall for one row of the JZ_MainLikeActivity1
 * personnel list, using the number, name and extra text captured when the row was bound.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.util.CallLogManager;

class MainLikeCallClickListener implements View.OnClickListener {

    final JZ_MainLikeActivity1.PersonnelAdapter listHolder;

    private final String phoneNumber;

    private final String contactName;

    private final String extraText;

    MainLikeCallClickListener(final JZ_MainLikeActivity1.PersonnelAdapter listHolder,
            String _phoneNumber, String _contactName, String _extraText) {
        this.listHolder = listHolder;
        this.phoneNumber = _phoneNumber;
        this.contactName = _contactName;
        this.extraText = _extraText;
    }

    public void onClick(View v) {
        // Any exception from startCall is printed and swallowed, so the click returns normally.
        // The flag false and both zeros are passed as fixed arguments.
        try {
            CallLogManager.startCall(this.listHolder.mainLikeActivity,
                    this.phoneNumber, this.contactName, this.extraText, false,
                    0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
