package com.galvenix.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	/** The view of item index (convertView may be reused; null when index is out of range). */
	View getItem(int index, View convertView, ViewGroup parent);

	/** The view shown above the first / below the last item; null for a blank row. */
	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
