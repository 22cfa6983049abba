/*
 * Opens the SMS composer addressed to the job phone of one collectList entry, with the body text
 * given at construction.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HistoryBSmsClickListener implements View.OnClickListener {
    final JZ_HistoryActivity.CollectListAdapter historyGridHolder;

    private final int position;

    private final String smsBody;

    HistoryBSmsClickListener(final JZ_HistoryActivity.CollectListAdapter gridHolder, int position,
            String smsBody) {
        this.historyGridHolder = gridHolder;
        this.position = position;
        this.smsBody = smsBody;
    }

    public void onClick(View v) {
        // ACTION_SENDTO with an smsto: URI goes to messaging apps. A null job phone is
        // concatenated as the text "null".
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:"
                        + historyGridHolder.historyActivity.collectList.get(
                                position).getJobPhone()));
        // Messaging apps read the sms_body extra to prefill the text.
        sendIntent.putExtra("sms_body", smsBody);
        historyGridHolder.historyActivity.startActivity(sendIntent);
    }
}
