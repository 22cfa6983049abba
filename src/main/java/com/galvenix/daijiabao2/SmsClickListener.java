package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvenix.data.JZBPersonnel;

/**
 * Opens a compose-message screen addressed to the job phone of the entry at position, with smsText
 * filled in as the message body.
 */
class SmsClickListener implements android.view.View.OnClickListener {
    private final int position;
    final JZ_MainLikeActivity1.PersonnelAdapter adapter;

    SmsClickListener(JZ_MainLikeActivity1.PersonnelAdapter personneladapter, int i) {
        adapter = personneladapter;
        position = i;
    }

    public void onClick(View view) {
        // The smsto: scheme with SENDTO limits the chooser to messaging apps.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse((new StringBuilder()).append("smsto:").append(((JZBPersonnel)adapter.this$0.personnelList.get(position)).getJobPhone()).toString()));
        intent.putExtra("sms_body", adapter.this$0.smsText);
        adapter.this$0.startActivity(intent);
    }
}
