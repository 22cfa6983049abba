/*
 * Scroll listener that writes two cascaded wheels' choices into one label, as the first-level
 * item, a dash and the second-level option. It toggles the host's isScrolling flag around each
 * drag and never refills a wheel itself.
 */
package com.galvenix.daijiabao2;

import android.widget.TextView;

import com.galvenix.wheel.widget.WheelView;

/** Scroll listener syncing the label from two cascaded wheels. */
class WheelPairTextListener implements com.galvenix.wheel.widget.WheelScrollListener {

    final JZ_SelectSeachActivity host;
    private final TextView display;
    private final String[] items;
    private final WheelView wheel;
    private final String[][] options;
    private final WheelView otherWheel;

    WheelPairTextListener(JZ_SelectSeachActivity host, TextView display, String[] items, WheelView wheel, String[][] options, WheelView otherWheel) {
        this.host = host;
        this.display = display;
        this.items = items;
        this.wheel = wheel;
        this.options = options;
        this.otherWheel = otherWheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        // The label is also set at scroll start, from the indices before the drag. With wheel at 1
        // and otherWheel at 3 it shows items[1]-options[1][3]. otherWheel's index must lie within
        // options[wheel index], or the array access throws.
        display.setText(new StringBuilder(String.valueOf(items[wheel.getCurrentItem()]))
                .append("-").append(options[wheel.getCurrentItem()][otherWheel.getCurrentItem()]).toString());
        // Set after the label update, so CascadeWheelListener skips its refills until scrolling
        // finishes.
        host.isScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        // The label is rebuilt from the final indices after the drag, using the same format as at
        // scroll start.
        display.setText(new StringBuilder(String.valueOf(items[wheel.getCurrentItem()]))
                .append("-").append(options[wheel.getCurrentItem()][otherWheel.getCurrentItem()]).toString());
        host.isScrolling = false;
    }
}
