package com.galvenix.widget.viewflow;

import android.database.DataSetObserver;

/**
 * Rebuilds a ViewFlow's pages when its adapter's data changes.
 */
class FlowDataObserver extends DataSetObserver {
	final ViewFlow flow;

	FlowDataObserver(ViewFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onChanged() {
		flow.setSelection(flow.getSelectedItemPosition());
	}

	@Override
	public void onInvalidated() {
		flow.setSelection(flow.getSelectedItemPosition());
	}
}
