/*
 * Scroll listener for the first of two cascaded wheels. otherWheel's index picks a row of options,
 * and wheel shows that row. When scrolling stops, it refills wheel from the new row and writes
 * both choices into the label.
 */
package com.galvenix.daijiabao2;

import android.widget.TextView;

import com.galvenix.wheel.widget.WheelView;

/** Scroll listener keeping an inner wheel and a paired label in sync. */
class WheelPairListener implements com.galvenix.wheel.widget.WheelScrollListener {

    final JZ_SelectSeachActivity host;
    private final WheelView wheel;
    private final String[][] options;
    private final WheelView otherWheel;
    private final TextView display;
    private final String[] items;

    WheelPairListener(JZ_SelectSeachActivity host, WheelView wheel, String[][] options, WheelView otherWheel, TextView display, String[] items) {
        this.host = host;
        this.wheel = wheel;
        this.options = options;
        this.otherWheel = otherWheel;
        this.display = display;
        this.items = items;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        // While this flag is set, CascadeWheelListener skips its refills during the drag.
        host.isScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        host.isScrolling = false;
        // The row is refilled before the label is built, so the label reads from the row the wheel
        // now shows. With otherWheel at 2 and wheel at 0, the label becomes
        // items[2]-options[2][0].
        host.updateWheelOptions(wheel, options, otherWheel.getCurrentItem());
        display.setText(new StringBuilder(String.valueOf(items[otherWheel.getCurrentItem()]))
                .append("-").append(options[otherWheel.getCurrentItem()][wheel.getCurrentItem()]).toString());
    }
}
