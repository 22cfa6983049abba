/*
 * Gallery click listener whose onClick is empty, so a click on the view it is set on has no
 * effect.
 */
package com.galvenix.daijiabao2;

import android.view.View;

class GalleryEmptyClickListener implements View.OnClickListener{
	GalleryEmptyClickListener(final JZ_GalleryActivity activity) {
		this.activity = activity;
	}
	final JZ_GalleryActivity activity;

	@Override
	public void onClick(View v) {
	}
}
