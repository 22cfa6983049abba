/*
 * Mirrors one wheel's selection into a TextView at scroll start and at scroll finish. It toggles
 * the host's isScrolling flag around the drag and records the final index in the host's
 * lastWheelIndex.
 */
package com.galvenix.daijiabao2;

import android.widget.TextView;

import com.galvenix.wheel.widget.WheelView;

/** Scroll listener syncing a wheel selection while tracking state. */
class WheelSelectListener implements com.galvenix.wheel.widget.WheelScrollListener {

    final JZ_SelectSeachActivity host;
    private final WheelView wheel;
    private final String[] items;
    private final TextView display;

    WheelSelectListener(JZ_SelectSeachActivity host, WheelView wheel, String[] items, TextView display) {
        this.host = host;
        this.wheel = wheel;
        this.items = items;
        this.display = display;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        // The index is checked against items.length. A wheel reporting an index past the items
        // leaves the label unchanged instead of throwing.
        if (wheel.getCurrentItem() < items.length)
            display.setText(items[wheel.getCurrentItem()]);
        host.isScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        // The index is recorded before the bounds check, so lastWheelIndex may hold a value that
        // has no matching item.
        host.lastWheelIndex = wheel.getCurrentItem();
        if (wheel.getCurrentItem() < items.length)
            display.setText(items[wheel.getCurrentItem()]);
        host.isScrolling = false;
    }
}
