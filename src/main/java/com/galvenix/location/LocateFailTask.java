package com.galvenix.location;

/**
 * Reports a request that cannot locate at all (posted, so the caller returns first).
 */
class LocateFailTask implements Runnable {
	final LocationHelper helper;
	final int what;

	LocateFailTask(LocationHelper helper, int what) {
		this.helper = helper;
		this.what = what;
	}

	@Override
	public void run() {
		helper.onFail(what);
	}
}
