package com.galvenix.pathhistory;

import android.view.View;
import android.widget.Toast;

/**
 * Checking the box starts Weibo authorization. Unchecking clears the stored token, reloads
 * mAccessToken from the cleared store and shows a notice.
 */
class SyncSettingShareListener implements android.view.View.OnClickListener {
    final JK_SyncSetting activity;

    SyncSettingShareListener(JK_SyncSetting syncsetting) {
        activity = syncsetting;
    }

    @Override
    public void onClick(View view) {
        if (activity.blogCheckBox.isChecked()) {
            activity.app.mWeibo.authorize(activity,
                    activity.new AuthListener());
        } else {
            TokenStore.clearToken(activity.app);
            activity.app.mAccessToken = TokenStore.loadToken(activity.app);
            Toast.makeText(activity, "取消分享，您的运动信息将不会上传到新浪微博",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
