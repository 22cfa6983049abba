/*
 * Ties SHB_Camera's camera device to the preview surface's lifecycle through
 * preview.camera.cameraDevice. Creating the surface opens the camera and attaches it. A size
 * change reapplies its parameters and starts the preview. Destruction stops and releases the
 * camera. The change and destroy callbacks return early when cameraDevice is null, which is the
 * state after an attach failure or after destruction.
 */
package com.galvenix.shb;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * @Description 事件处理
 */
class PreviewCallback implements SurfaceHolder.Callback {
    final SHB_Camera.CameraPreview preview;
    PreviewCallback(SHB_Camera.CameraPreview cameraPreview) {
        preview = cameraPreview;
    }


    /**
     * 销毁方法
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (preview.camera.cameraDevice == null) {
            return;
        }
        preview.camera.cameraDevice.stopPreview();
        preview.camera.cameraDevice.release();
        preview.camera.cameraDevice = null;
    }


    /**
     * 在surface创建时激发
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        preview.camera.cameraDevice = Camera.open();
        try {
            // The preview is rotated 90 degrees. An IOException while attaching the holder
            // releases the camera and nulls the field, so surfaceChanged skips it.
            preview.camera.cameraDevice.setDisplayOrientation(90);
            preview.camera.cameraDevice.setPreviewDisplay(holder);
        } catch (IOException ex) {
            preview.camera.cameraDevice.release();
            preview.camera.cameraDevice = null;
            ex.printStackTrace();
        }
    }


    /**
     * 在surface的大小发生改变时激发 其中参数代表的含义 holder 当前的SurfaceHolder format 可变更的 width
     * 可变更的宽 height 可变更的高
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (preview.camera.cameraDevice == null) {
            return;
        }
        Camera.Parameters camParams = preview.camera.cameraDevice.getParameters();
        preview.camera.cameraDevice.setParameters(camParams);
        preview.camera.cameraDevice.startPreview();

    }

}
