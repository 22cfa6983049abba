package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.data.JZBPersonnel;

/**
 * Opens a compose-message screen addressed to the job phone of the entry at position, with the
 * row's text (smsText as it was when the row was bound) filled in as the message body.
 */
class SmsClickListener implements android.view.View.OnClickListener {
    private final int position;
    final JZ_MainLikeActivity1.PersonnelAdapter adapter;
    private final String smsBody;

    SmsClickListener(JZ_MainLikeActivity1.PersonnelAdapter personneladapter, int i, String body) {
        adapter = personneladapter;
        position = i;
        smsBody = body;
    }

    public void onClick(View view) {
        // The smsto: scheme with SENDTO limits the chooser to messaging apps.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse((new StringBuilder()).append("smsto:").append(((JZBPersonnel)adapter.mainLikeActivity.personnelList.get(position)).getJobPhone()).toString()));
        intent.putExtra("sms_body", smsBody);
        adapter.mainLikeActivity.startActivity(intent);
    }
}
