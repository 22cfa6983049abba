/*
 * Opens JZ_DriverInfoActivity for one entry of the history activity's callList. It sends the
 * entry, its personnel id, its position and the whole callList.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class HistoryDetailClickListener implements View.OnClickListener {

    final JZ_HistoryActivity.CallListAdapter historyActivityHolder;

    private final int position;

    HistoryDetailClickListener(final JZ_HistoryActivity.CallListAdapter listHolder, int _position) {
        this.historyActivityHolder = listHolder;
        this.position = _position;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("jzbPerson", (Parcelable) historyActivityHolder.historyActivity.callList.get(position));
        i.putExtra("id", historyActivityHolder.historyActivity.callList.get(position)
                .getPersonnelId());
        i.putExtra("pos", position);
        i.putParcelableArrayListExtra("prsonlist",
                historyActivityHolder.historyActivity.callList);
        // The flag "0" and sign "true" extras are Strings and history is the int 1. These extras
        // match HistoryBDriverInfoClickListener, but the list sent here is callList.
        i.putExtra("flag", "0");
        i.putExtra("sign", "true");
        i.putExtra("history", 1);
        i.setClass(historyActivityHolder.historyActivity,
                JZ_DriverInfoActivity.class);
        historyActivityHolder.historyActivity.startActivity(i);
    }

}
