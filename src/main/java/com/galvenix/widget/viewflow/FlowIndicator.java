package com.galvenix.widget.viewflow;

import android.view.View;

/**
 * Shows which page of a ViewFlow is current.
 */
public interface FlowIndicator {
	void setViewFlow(ViewFlow view);

	/** h is the scroll position over all pages (page index x page width + offset). */
	void onScrolled(int h, int v, int oldh, int oldv);

	void onSwitched(View view, int position);
}
