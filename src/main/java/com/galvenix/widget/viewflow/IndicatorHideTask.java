package com.galvenix.widget.viewflow;

import android.view.View;

/**
 * Hides a CircleFlowIndicator after its fade-out time without scrolling.
 */
class IndicatorHideTask implements Runnable {
	final CircleFlowIndicator indicator;

	IndicatorHideTask(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		indicator.setVisibility(View.INVISIBLE);
	}
}
