/*
 * Opens the SMS composer for one callList entry, addressed to its job phone. The body is prefilled
 * with the entry's name followed by the jz_sms4 string.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HistorySmsClickListener implements View.OnClickListener {
    final JZ_HistoryActivity.CallListAdapter historyActivityHolder;

    private final int position;

    HistorySmsClickListener(final JZ_HistoryActivity.CallListAdapter listHolder, int position) {
        this.historyActivityHolder = listHolder;
        this.position = position;
    }

    public void onClick(View v) {
        // The body is built on each click from the entry at the fixed position. For example, a
        // name "A" gives "A" directly followed by jz_sms4's text, with no separator.
        String smsText = historyActivityHolder.historyActivity.callList
                .get(position).getName()
                + historyActivityHolder.historyActivity.getResources()
                        .getString(R.string.jz_sms4);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
                .parse("smsto:"
                        + historyActivityHolder.historyActivity.callList.get(
                                position).getJobPhone()));
        sendIntent.putExtra("sms_body", smsText);
        historyActivityHolder.historyActivity.startActivity(sendIntent);
    }
}
