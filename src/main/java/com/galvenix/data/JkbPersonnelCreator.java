/*
 * Parcelable.Creator that rebuilds JkbPersonnel objects from a Parcel and allocates JkbPersonnel
 * arrays; the untyped interface methods delegate to the typed helpers.
 */
package com.galvenix.data;

import android.os.Parcel;
import android.os.Parcelable;

class JkbPersonnelCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return newPersonnel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newPersonnelArray(size);
	}

	public JkbPersonnel newPersonnel(Parcel in) {
		return new JkbPersonnel(in);
	}

	public JkbPersonnel[] newPersonnelArray(int size) {
		return new JkbPersonnel[size];
	}
}
