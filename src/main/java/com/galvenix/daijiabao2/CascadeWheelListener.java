/*
 * Refills one wheel's options when another wheel's value changes. It passes the new index and the
 * stored option table to the host's updateWheelOptions.
 */
package com.galvenix.daijiabao2;

import com.galvenix.wheel.widget.WheelChangedListener;
import com.galvenix.wheel.widget.WheelView;

/** Change listener refreshing a dependent wheel's options from the new value. */
class CascadeWheelListener implements WheelChangedListener {

    final JZ_SelectSeachActivity host;
    private final WheelView wheel;
    private final String[][] options;

    CascadeWheelListener(JZ_SelectSeachActivity host, WheelView wheel, String[][] options) {
        this.host = host;
        this.wheel = wheel;
        this.options = options;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // While the host's isScrolling flag is set, the refill is skipped. WheelPairListener, for
        // one, sets the flag during a drag and refills itself when scrolling finishes.
        if (!host.isScrolling) {
            host.updateWheelOptions(wheel, options, newValue);
        }
    }
}
