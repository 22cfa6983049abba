/*
 * Starts JZ_SaveComment with the personnel id of the callList entry at the position fixed at
 * construction.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;

class HistoryCommentClickListener implements View.OnClickListener {

    final JZ_HistoryActivity.CallListAdapter historyActivityHolder;

    private final int position;

    HistoryCommentClickListener(final JZ_HistoryActivity.CallListAdapter listHolder, int _position) {
        this.historyActivityHolder = listHolder;
        this.position = _position;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        // The driverId extra is stored as a String through String.valueOf, so the receiver must
        // read it with getStringExtra rather than a numeric getter.
        i.putExtra("driverId", String.valueOf(historyActivityHolder.historyActivity.callList.get(position).getPersonnelId()));
        i.setClass(historyActivityHolder.historyActivity,
                JZ_SaveComment.class);
        historyActivityHolder.historyActivity.startActivity(i);
    }

}
