/*
 * Main-thread handler for the user-info screen that turns message codes into UI changes. Codes 20
 * and 30 show a badge with the count in msg.obj, 21 and 31 hide it, and 41 and 42 toast the result
 * of the avatar upload. Other codes are ignored.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class OrderIdHandler extends Handler {
    final SHB_UserInfo userInfoActivity;

    OrderIdHandler(SHB_UserInfo parent0) {
        this.userInfoActivity = parent0;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 20:
            // msg.obj must be a boxed Long here. A null or any other type fails the cast before
            // the badge changes.
            long num = (Long) msg.obj;
            userInfoActivity.commNumButton.setVisibility(View.VISIBLE);
            userInfoActivity.commNumButton.setText(num + "");
            userInfoActivity.commNumButton.invalidate();
            break;
        case 21:
            // Uses GONE rather than INVISIBLE, so the hidden badge takes no layout space.
            userInfoActivity.commNumButton.setVisibility(View.GONE);
            break;
        case 30:
            long num2 = (Long) msg.obj;
            userInfoActivity.ebNumButton.setVisibility(View.VISIBLE);
            userInfoActivity.ebNumButton.setText(num2 + "");
            userInfoActivity.ebNumButton.invalidate();
            break;
        case 31:
            userInfoActivity.ebNumButton.setVisibility(View.GONE);
            break;
        case 41:
            Toast.makeText(userInfoActivity, "头像上传成功", Toast.LENGTH_SHORT).show();
            break;
        case 42:
            Toast.makeText(userInfoActivity, "头像上传失败", Toast.LENGTH_SHORT).show();
            break;
            default:
                break;
        }
    }
}
