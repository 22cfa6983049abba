/*
 * Click handler for changing the avatar. It checks that external storage is mounted, because the
 * photo directory lives there, and otherwise only shows a long toast.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.util.DebugLog;
import com.galvenix.util.StorageUtils;

class AvatarClickListener implements View.OnClickListener {
    final SHB_UserInfo userInfoActivity;

    AvatarClickListener(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void onClick(View v) {
        if (StorageUtils.isSdcardMounted()) {
            DebugLog.info(SHB_UserInfo.photoDir);
            // Creates the photo directory before the source dialog opens, so a camera capture has
            // a folder to write into.
            StorageUtils.createDir(SHB_UserInfo.photoDir);
            userInfoActivity.showAvatarDialog();
        } else {
            Toast.makeText(userInfoActivity, "暂无SD卡，无法修改头像！", Toast.LENGTH_LONG).show();
        }
    }
}
