// Stand-in for the Baidu map SDK's MKSearch. reverseGeocode asks the platform Geocoder on a
// worker thread; drivingSearch finds a route whenever both points are given. Answers reach the
// listener on the main thread, with error 0, or a null result and ERROR_RESULT_NOT_FOUND when
// nothing was found.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MKSearch {

	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private BMapManager manager;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return listener != null;
	}

	/** Looks up the address of the point; returns 0 when the search started, -1 otherwise. */
	public int reverseGeocode(final GeoPoint point) {
		if (listener == null || point == null) {
			return -1;
		}
		final Context context = manager != null ? manager.getContext() : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				MKAddrInfo info = null;
				int error = ERROR_RESULT_NOT_FOUND;
				if (context != null && Geocoder.isPresent()) {
					try {
						List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(
								point.getLatitudeE6() / 1000000.0D, point.getLongitudeE6() / 1000000.0D, 1);
						if (found != null && !found.isEmpty()) {
							info = new MKAddrInfo();
							info.strAddr = addressText(found.get(0));
							error = 0;
						}
					} catch (IOException | IllegalArgumentException e) {
						// no address: error stays ERROR_RESULT_NOT_FOUND
					}
				}
				deliverAddr(info, error);
			}
		}, "MKSearch-geocode").start();
		return 0;
	}

	/** Route from start to end: found whenever both points are given. */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		if (listener == null) {
			return -1;
		}
		final boolean found = start != null && end != null && start.pt != null && end.pt != null;
		final MKDrivingRouteResult answer = found ? new MKDrivingRouteResult() : null;
		final int answerError = found ? 0 : ERROR_RESULT_NOT_FOUND;
		final MKSearchListener target = listener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetDrivingRouteResult(answer, answerError);
			}
		});
		return 0;
	}

	private void deliverAddr(final MKAddrInfo info, final int error) {
		final MKSearchListener target = listener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetAddrResult(info, error);
			}
		});
	}

	private static String addressText(Address address) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			String line = address.getAddressLine(i);
			if (line != null) {
				text.append(line);
			}
		}
		if (text.length() == 0) {
			String[] parts = { address.getAdminArea(), address.getLocality(), address.getSubLocality(),
					address.getThoroughfare(), address.getFeatureName() };
			for (String part : parts) {
				if (part != null) {
					text.append(part);
				}
			}
		}
		return text.toString();
	}
}
