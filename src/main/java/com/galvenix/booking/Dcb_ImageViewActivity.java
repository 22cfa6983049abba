/*
 * Shows one downloaded image in a HeadImageView, taking the image URL and photo version from the
 * intent extras "img" and "photoVersion". onCreate shows a progress dialog, starts a 15-second
 * timer running ImageViewTimerTask, hands both to the view, and then starts loading. onPause and
 * onStop cancel the timer. onStop also dismisses the dialog and finishes the activity, so leaving
 * the screen closes it.
 */
package com.galvenix.booking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.galvenix.daijiabao2.R;
import com.galvenix.widget.HeadImageView;

import java.util.Timer;

/**
 * 用于显示下载的图片
 * 
 */
public class Dcb_ImageViewActivity extends Activity
{
    HeadImageView imageView;

    String imageUrl;

    // 司机头像版本号
    String photoVersion;

    Bitmap bitmap;

    ProgressDialog loadingDialog;

    private Timer timeoutTimer;

    private final int stateLoading =  1;

    private final int stateDone = 2;

    Handler handler = new ImageViewHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcb_viewimage);

        // The dialog is created only if none exists yet.
        if (loadingDialog == null)
        {
            loadingDialog = new ProgressDialog(this);
        }

        Bundle extras = getIntent().getExtras();
        imageUrl = extras.getString("img");
        photoVersion = extras.getString("photoVersion");

        imageView = (HeadImageView) findViewById(R.id.img);
        loadingDialog.setMessage(getResources().getString(R.string.down_image_loading));
        loadingDialog.show();
        // The timer is started first, so setLoadingDialog receives the new Timer rather than null.
        startTimeout();
        imageView.setLoadingDialog(loadingDialog, timeoutTimer);
        imageView.loadImage(imageUrl, 0, null, photoVersion);
    }

    /**
     * 启动超时定时器
     */
    public void startTimeout()
    {
        // Any previous timer is cancelled and dropped first, so at most one timeout is pending.
        // Exceptions from cancel are ignored.
        if (timeoutTimer != null)
        {
            try
            {
                timeoutTimer.cancel();
            }
            catch (Exception ex)
            {
            }
            timeoutTimer = null;
        }
        timeoutTimer = new Timer();
        // Fires once, 15 * 1000 = 15000 ms after scheduling.
        timeoutTimer.schedule(new ImageViewTimerTask(this), 15 * 1000);
    }

    /**
     * 停止超时定时器
     */
    public void cancelTimeout()
    {
        if (timeoutTimer != null)
        {
            try
            {
                timeoutTimer.cancel();
            }
            catch (Exception ex)
            {

            }
            timeoutTimer = null;
        }
    }

    @Override
    protected void onStop()
    {
        cancelTimeout();
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Finishing in onStop means returning to this screen needs a fresh launch.
        finish();
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        cancelTimeout();
        super.onPause();
    }

}
