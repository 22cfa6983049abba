/*
 * Acts as the entry screen. On creation it installs the crash handler outside debug mode, shows
 * the init layout, sets currentApp to 2 and lets CommonUtils fade on to JZ_InitActivity. Every
 * resume requests the app configuration through DjApi, with ShopCityCallback handling the reply,
 * and the back key is swallowed.
 */
package com.galvenix.daijiabao2;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.CrashHandler;
import com.galvenix.util.DjApi;

public class JZ_Update extends BaseActivity {


    Handler handler = new UpdateHandler(this);
    ResponseCallback callback = new ShopCityCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before anything else so exceptions thrown later in onCreate are also caught.
        installCrashHandler();

        View jzInitView = View.inflate(this, R.layout.jz_init, null);     // 创建界面活动时，绑定jz init的view
        ImageView init = (ImageView) jzInitView.findViewById(R.id.init);
        setContentView(jzInitView);

        CommonUtils.currentApp = 2;
        CommonUtils.fadeAndNavigate(jzInitView, init, this, JZ_InitActivity.class);
        CommonUtils.initDeviceInfo(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // Runs on every resume, not just the first, so returning to this screen requests the
        // configuration again.
        loadData();
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int n = keyCode;
        if (n == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so back never closes this screen.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void installCrashHandler()
    {
        if (!CommonUtils.debugMode)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }


    private void loadData()
    {
        RequestParams params = new RequestParams();

        // params is left empty, so this request adds no parameters of its own.
        DjApi.getAppConfig(app.requestClient, params, callback);
    }
}
