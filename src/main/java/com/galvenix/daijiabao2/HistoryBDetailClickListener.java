/*
 * Opens JZ_DriverInfoActivity for one entry of the history activity's collectList. The entry is
 * chosen by the position fixed when the listener is built.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class HistoryBDetailClickListener implements View.OnClickListener {

    final JZ_HistoryActivity.CollectListAdapter historyGridHolder;

    private final int position;

    HistoryBDetailClickListener(final JZ_HistoryActivity.CollectListAdapter gridHolder, int _position) {
        this.historyGridHolder = gridHolder;
        this.position = _position;
    }

    /**
     * Sends the entry, its "pos", "gotoPage" 1, the whole collectList and "history" 1. No "id"
     * is sent, unlike HistoryBDriverInfoClickListener.
     */
    public void onClick(View v) {
        Intent i = new Intent();

        // Each collectList element must be Parcelable or this cast throws ClassCastException. The
        // position must also still be within the list's current size when the user taps.
        i.putExtra("jzbPerson", (Parcelable) historyGridHolder.historyActivity.collectList.get(position));

        i.putExtra("pos", position);
        i.putExtra("gotoPage", 1);

        i.putParcelableArrayListExtra("prsonlist",
                historyGridHolder.historyActivity.collectList);

        i.putExtra("history", 1);

        i.setClass(historyGridHolder.historyActivity,
                JZ_DriverInfoActivity.class);
        historyGridHolder.historyActivity.startActivity(i);
    }
}
