package com.galvenix.shb;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * @Description 拍照按钮点击事件
 */
class CaptureClickListener implements View.OnClickListener {
    final SHB_Camera activity;

    CaptureClickListener(SHB_Camera shb_camera) {
        activity = shb_camera;;
    }

    /**
     * takePicture runs in both branches while the camera is open. The storage check only decides
     * between creating imageDir and showing the toast.
     */
    @Override
    public void onClick(View v) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(SHB_Camera.imageDir);
            try {
                if (!file.exists())
                    file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "请插入SD卡", Toast.LENGTH_LONG).show();
        }
        if (activity.cameraDevice != null) {
            activity.cameraDevice.takePicture(null, null, activity.pictureCallback);
        }
    }

}
