package com.galvenix.daijiabao2;

import android.os.Looper;

import com.galvenix.util.DjApi;

/**
 * Runs DjApi.loadDistrictAreas on the looper thread that JZ_NewInitActivity starts for it, then
 * quits that looper so the thread ends.
 */
class InitDataRunnable implements Runnable {
    final JZ_NewInitActivity activity;

    InitDataRunnable(JZ_NewInitActivity activity){this.activity = activity;}

    @Override
    public void run() {
        DjApi.loadDistrictAreas();
        Looper.myLooper().quit();
    }
}
