/*
 * Mirrors one wheel's selection into a TextView at scroll start and at scroll finish, and toggles
 * the host's isScrolling flag around the drag.
 */
package com.galvenix.daijiabao2;

import android.widget.TextView;

import com.galvenix.wheel.widget.WheelView;

/** Scroll listener mirroring a wheel selection into a display field. */
class WheelTextListener implements com.galvenix.wheel.widget.WheelScrollListener {

    final JZ_SelectSeachActivity host;
    private final TextView display;
    private final String[] items;
    private final WheelView wheel;

    WheelTextListener(JZ_SelectSeachActivity host, TextView display, String[] items, WheelView wheel) {
        this.host = host;
        this.display = display;
        this.items = items;
        this.wheel = wheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        // Unlike WheelSelectListener there is no bounds check, so the wheel's index must always be
        // below items.length.
        display.setText(items[wheel.getCurrentItem()]);
        host.isScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        // The label ends on the wheel's final index once scrolling stops.
        display.setText(items[wheel.getCurrentItem()]);
        host.isScrolling = false;
    }
}
