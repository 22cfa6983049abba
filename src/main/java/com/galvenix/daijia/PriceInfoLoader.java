/*
 * Loads driving charges for one id and stores them on the application, then records the id in the
 * static loadedCity. It then posts message 10 with the data to DJ_PriceInfoActivity's handler.
 */
package com.galvenix.daijia;

import android.os.Message;

import com.galvenix.data.DrivingCharges;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

/**
 * 
 * 加载信息
 *
 */
class PriceInfoLoader implements Runnable {
    
    private final String infoId;
    final DJ_PriceInfoActivity activity;
    
    PriceInfoLoader(DJ_PriceInfoActivity activity, String infoId) {
        this.activity = activity;
        this.infoId = infoId;
    }

    public void run() {
        
        if(CommonUtils.isNetworkUnavailable(activity)) {
            
            // With no network it returns before loading, so no message 10 is sent and loadedCity
            // keeps its earlier value.
            return;
        }
        
        DrivingCharges data = DjApi.getCharge(infoId);
        activity.app.userInfo = data;
        // A null infoId is recorded as the text null.
        DJ_PriceInfoActivity.loadedCity = String.valueOf(infoId);
        
        Message msg = new Message();
        msg.what = 10;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }

}
