package com.galvenix.shb;

import android.hardware.Camera;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @desc 图片回调事件
 */
class PhotoCallback implements Camera.PictureCallback {
    final SHB_Camera activity;

    PhotoCallback(SHB_Camera shb_camera) {
        activity = shb_camera;
    }

    /**
     * Writes the JPEG bytes to a file named by the current time, then stops the preview and adds
     * the image. picturePath is set before the write is attempted; a failed write clears it,
     * restarts the preview and tells the user.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = new File(Environment.getExternalStorageDirectory()
                + "/YMImage", System.currentTimeMillis() + ".jpg");

        try {
            activity.picturePath = file.getPath();
            FileOutputStream outStream = new FileOutputStream(activity.picturePath);
            try {
                outStream.write(data);
            } finally {
                outStream.close();
            }
            activity.stopPreview(); // 停止预览

            activity.addImage(activity.picturePath); // 添加图片
        } catch (Exception e) {
            activity.picturePath = null;
            activity.stopPreview();
            Toast.makeText(activity, "照片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

}
