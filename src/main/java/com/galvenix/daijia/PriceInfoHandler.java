/*
 * Fills DJ_PriceInfoActivity's price table from a DrivingCharges object sent as message 10; other
 * codes are ignored. The four time ranges come from the comma-separated time partition, and the
 * prices come from the object's charge fields.
 */
package com.galvenix.daijia;

import android.os.Handler;
import android.os.Message;

import com.galvenix.data.DrivingCharges;
import com.galvenix.util.CommonUtils;

class PriceInfoHandler extends Handler {

    final DJ_PriceInfoActivity activity;

    PriceInfoHandler(DJ_PriceInfoActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 10:

                DrivingCharges charges = (DrivingCharges) msg.obj;

                // A missing object, or one with id 0, counts as no data: the views keep their
                // current text.
                if (charges == null || charges.getId() == 0) {
                    super.handleMessage(msg);
                    return;
                }
                // The partition must split into at least four parts, because arr[0] to arr[3] are
                // read. Fewer parts throw ArrayIndexOutOfBoundsException.
                String[] arr = charges.getTimePartition().split(",");
                activity.distanceText.setText("10公里以内：");
                activity.time1.setText(arr[0]);
                activity.price1.setText(charges.getChargeA1().trim() + "元（含10公里）");
                activity.time2.setText(arr[1]);
                activity.time2.setSingleLine(true);
                activity.price2.setText(charges.getChargeB1().trim() + "元（含10公里）");
                activity.time3.setText(arr[2]);
                activity.price3.setText(charges.getChargeC1().trim() + "元（含10公里）");
                activity.time4.setText(arr[3]);
                // The trimmed ChargeD1 must be blank or a whole number, or parseInt throws. A
                // value of 150 gives "150元（含15公里）", any other number the 10公里 label, and a blank
                // value leaves price4 unchanged.
                if (!CommonUtils.isBlank(charges.getChargeD1().trim())) {
                    int num = Integer.parseInt(charges.getChargeD1().trim());


                    if (num == 150) {

                        activity.price4.setText(charges.getChargeD1() + "元（含15公里）");

                    } else {
                        activity.price4.setText(charges.getChargeD1() + "元（含10公里）");
                    }
                }
                activity.price5.setText(charges.getChargeA1().trim() + "元起");
                activity.type1.setText("仅限手机客户端用户");
                activity.price6.setText(charges.getChargeA3().trim() + "元起");
                activity.type2.setText("电话拨打00000");
                activity.msg.setText(charges.getStandardDescribe());
                break;
            default:
                break;
        }
    }
}
