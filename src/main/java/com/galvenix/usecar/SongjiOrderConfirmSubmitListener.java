/*
 * Click handler that sends the order through DjApi.submitOrder with the activity's fields and the
 * app's sportStatus and user id; the result arrives through activity.callback.
 */
package com.galvenix.usecar;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

// 提交订单
class SongjiOrderConfirmSubmitListener implements View.OnClickListener {

    final YCB_SongjiOrderConfirmActivity activity;

    SongjiOrderConfirmSubmitListener(YCB_SongjiOrderConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Compared with the Shizu submit call, extraText fills the argument that gets phoneNumber
        // there, and the argument that gets the hours in minutes is left empty.
        DjApi.submitOrder(activity, EdjApp.getInstance().sportStatus,
                activity.carType, EdjApp.getInstance().userAccount.getId(), activity.username,
                activity.sexLabel, activity.extraText, activity.useCarTime, "",
                activity.useCarWhereOn, activity.useCarWhereOff, "", activity.remark,
                activity.callback);
    }
}
