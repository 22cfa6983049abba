/*
 * Opens the SMS composer for one personnelList entry, addressed to its job phone. The body is
 * built from the entry's name, resource strings, the app's serviceName and the contact name.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainSmsClickListener implements View.OnClickListener {
    final JZ_MainActivity1.PersonnelAdapter listHolder;

    private final int position;

    private final String contactName;

    MainSmsClickListener(final JZ_MainActivity1.PersonnelAdapter listHolder, int position,
            String _contactName) {
        this.listHolder = listHolder;
        this.position = position;
        this.contactName = _contactName;
    }

    /**
     * The composed body is stored in currentCity, replacing its previous value. It is built as
     * name + jz_sms1 + serviceName + jz_sms2 + contactName + jz_sms3.
     */
    public void onClick(View v) {
        // For example, name "A", serviceName "S" and contactName "C" give A, jz_sms1, S, jz_sms2,
        // C, jz_sms3 joined in that order. Any null part is written as "null".
        listHolder.mainActivity.currentCity = listHolder.mainActivity.personnelList
                .get(position).getName()
                + listHolder.mainActivity.getResources().getString(
                        R.string.jz_sms1)
                + listHolder.mainActivity.app.serviceName
                + listHolder.mainActivity.getResources().getString(
                        R.string.jz_sms2) + contactName
                + listHolder.mainActivity.getResources().getString(
                        R.string.jz_sms3);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
                .parse("smsto:"
                        + listHolder.mainActivity.personnelList.get(position)
                                .getJobPhone()));
        // The body is read back from currentCity, so it is exactly the text just stored there.
        sendIntent.putExtra("sms_body", listHolder.mainActivity.currentCity);
        listHolder.mainActivity.startActivity(sendIntent);
    }
}
