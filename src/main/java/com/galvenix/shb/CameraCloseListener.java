/*
 * Closes the camera screen: a click on the attached view calls finish on the SHB_Camera activity
 * it was given.
 */
package com.galvenix.shb;

import android.view.View;

/**
 * @ClassName CameraCloseListener
 * @Description 关闭拍照对话框
 */

class CameraCloseListener implements View.OnClickListener {

    final SHB_Camera activity;

    CameraCloseListener(SHB_Camera shb_Camera) {
        this.activity = shb_Camera;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
