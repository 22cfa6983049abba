/*
 * Start-up splash screen. It records the start time, sets CommonUtils.currentApp to 1 and shows
 * the init layout, then lets CommonUtils.fadeAndNavigate animate the image on its way to
 * DaiJiaBaoMainTab and collects device information.
 */
package com.galvenix.daijia;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

public class Update extends BaseActivity {

    private EdjApp app;
    long startTime;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Two start times are kept: the application-wide one set here and this activity's own
        // startTime, set after the view is built.
        EdjApp.getInstance().startTime = System.currentTimeMillis();
        app = (EdjApp) getApplication();
        CommonUtils.currentApp = 1;
        View content = View.inflate(this, R.layout.init, null);
        ImageView image = (ImageView) content.findViewById(R.id.dj_init);

        setContentView(content);
        initView();

        startTime = System.currentTimeMillis();
        CommonUtils.fadeAndNavigate(content, image, this, DaiJiaBaoMainTab.class);
        CommonUtils.initDeviceInfo(this);
    }

    private void initView() {
    }

    public boolean onKeyDown(int i, KeyEvent ev) {
        boolean b;
        // The back key is consumed and does nothing, so the splash cannot be left by pressing
        // back.
        if (i == KeyEvent.KEYCODE_BACK) {
            b = true;
        } else {
            b = super.onKeyDown(i, ev);
        }
        return b;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
