package com.galvenix.daijiabao2;

import com.galvenix.util.DjApi;

/**
 * Wraps DjApi.loadDistrictAreas so it can be posted or run on another thread.
 */
class InitDataRunnable implements Runnable {
    final JZ_NewInitActivity activity;

    InitDataRunnable(JZ_NewInitActivity activity){this.activity = activity;}

    @Override
    public void run() {
        DjApi.loadDistrictAreas();
    }
}
