/*
 * Tracks whether the date wheel is moving: it sets the map activity's pending flag true when
 * scrolling starts and false when scrolling finishes.
 */
package com.galvenix.daijiabao;

import com.galvenix.wheel.widget.WheelScrollListener;
import com.galvenix.wheel.widget.WheelView;

class MapWheelScrollListener implements WheelScrollListener {
    final DW_MapViewActivity activity;

    MapWheelScrollListener(DW_MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.pending = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.pending = false;
    }
}
