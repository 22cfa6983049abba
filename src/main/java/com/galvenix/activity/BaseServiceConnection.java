/*
 * Keeps the owning activity's serviceBinder in step with the Recorder binding. It holds the
 * received binder after connect and null before connect and after disconnect, so any use must
 * check for null.
 */
package com.galvenix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvenix.sports.service.Recorder;
import com.galvenix.util.DebugLog;

class BaseServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    BaseServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns a binder of another
        // type.
        activity.serviceBinder = (Recorder.RecorderBinder)service;
        DebugLog.log("onServiceConnected serviceBinder");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        DebugLog.log("onServiceDisconnected serviceBinder");
        activity.serviceBinder = null;
    }
}
