/*
 * Handles the choice made in the avatar source dialog by starting an activity for result on the
 * user-info screen. The request code equals the chosen item index, so result handling can tell a
 * gallery pick (0) from a camera shot (1). Any other index does nothing.
 */
package com.galvenix.shb;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import com.galvenix.util.StorageUtils;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    AvatarSourceDialogListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // pick an existing picture
            Intent intent0 = new Intent();
            intent0.setType("image/*");
            intent0.setAction(Intent.ACTION_GET_CONTENT);
            userInfoActivity.startActivityForResult(intent0, 0);
            break;
        case 1:
            // take a new photo with the camera
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (StorageUtils.isSdcardMounted()) {
                // The camera is told to write straight to photoDir/photoFileName only when storage
                // is mounted. Otherwise no output path is given.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SHB_UserInfo.photoDir, SHB_UserInfo.photoFileName)));
            }
            userInfoActivity.startActivityForResult(intent1, 1);
            break;
        }
    }
}
