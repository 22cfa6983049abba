/*
 * Parcelable.Creator that rebuilds JZBPersonnel objects from a Parcel and allocates JZBPersonnel
 * arrays; the untyped interface methods delegate to the typed helpers.
 */
package com.galvenix.data;

import android.os.Parcel;
import android.os.Parcelable;

class JZBPersonnelCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return newPersonnel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newPersonnelArray(size);
	}

	public JZBPersonnel newPersonnel(Parcel in) {
		return new JZBPersonnel(in);
	}

	public JZBPersonnel[] newPersonnelArray(int size) {
		return new JZBPersonnel[size];
	}
}
