/*
 * Returns the collected image paths from SHB_Camera. With at least one path, it finishes with
 * result code 2 and an Intent carrying the list under "imgPath". With none, it stays open and
 * shows a toast.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * @Description 确认按钮点击事件
 */
class ConfirmClickListener implements View.OnClickListener {
    final SHB_Camera activity;

    ConfirmClickListener(SHB_Camera shb_camera) {
        activity = shb_camera;
    }

    @Override
    public void onClick(View v) {

        System.out.println(activity.imagePaths.toString());
        if (activity.imagePaths.size() > 0) {
            Intent data = new Intent(activity, SHB_ShowOrderActivity.class);
            data.putStringArrayListExtra("imgPath", activity.imagePaths);
            activity.setResult(2, data);
            activity.finish();
        } else {
            Toast.makeText(activity, "请选择图片或拍照", Toast.LENGTH_LONG)
                    .show();
        }
    }

}
