package com.galvenix.daijiabao2;

import android.view.View;

class HistoryShowUncheckedListener implements View.OnClickListener {

    final JZ_HistoryActivity activity;

    HistoryShowUncheckedListener(final JZ_HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Mirror of the checked listener: clears loaded, hides topLayout1, swaps the button
     * backgrounds, sets callAdapter, then starts LoadCallsTask.
     */
    public void onClick(View v) {
        activity.loaded = false;
        activity.topLayout1.setVisibility(View.GONE);
        activity.topLayout2.setVisibility(View.VISIBLE);
        activity.myCallButton.setBackgroundResource(R.drawable.jz_check);
        activity.myCollectButton.setBackgroundResource(R.drawable.jz_nocheck);
        activity.listView.setAdapter(activity.callAdapter);
        activity.new LoadCallsTask().execute(new String[]{""});
    }

}
