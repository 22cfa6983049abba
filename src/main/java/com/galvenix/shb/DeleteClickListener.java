package com.galvenix.shb;

import android.view.View;
import android.widget.ImageView;

class DeleteClickListener implements View.OnClickListener {
    private final View v;
    private final ImageView ivImage;
    final SHB_Camera activity;

    DeleteClickListener(SHB_Camera shb_camera, View view, ImageView imageView) {
        activity = shb_camera;
        v = view;
        ivImage = imageView;
    }

    @Override
    public void onClick(View view) {
        activity.imageLayout.removeView(v);
        // The image view's tag holds its path, so the right entry goes even after earlier deletions.
        activity.imagePaths.remove(ivImage.getTag().toString());

    }
}
