package com.galvenix.daijiabao2;

import android.view.View;

class HistoryShowCheckedListener implements View.OnClickListener {

    final JZ_HistoryActivity activity;

    HistoryShowCheckedListener(final JZ_HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches the history screen to the collect list: sets loaded, shows topLayout1, swaps the
     * button backgrounds, sets collectAdapter, then starts LoadHistoryTask.
     */
    public void onClick(View v) {
        activity.loaded = true;
        activity.topLayout1.setVisibility(View.VISIBLE);
        activity.topLayout2.setVisibility(View.GONE);
        activity.myCallButton.setBackgroundResource(R.drawable.jz_nocheck);
        activity.myCollectButton.setBackgroundResource(R.drawable.jz_check);
        activity.listView.setAdapter(activity.collectAdapter);
        activity.new LoadHistoryTask().execute(new String[]{""});
    }
}
