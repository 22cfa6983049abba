/*
 * Builds a location-failure report and posts it over HTTP from the background thread that
 * LocationFailHandler starts. The params carry the device id, service type, client type, client
 * version, device model, OS version, network type and an error type of 0, mostly read from the
 * EdjApp singleton and CommonUtils. The post is made only when CommonUtils reports a network
 * connection, and its result is ignored, so a report made while offline is dropped.
 */
package com.galvenix.location;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;

import java.util.HashMap;

class ErrorReportTask implements Runnable {

    final LocationFailHandler handler;

    ErrorReportTask(LocationFailHandler owner) {
        handler = owner;
    }

    @Override
    public void run() {
        // currentApp 0 to 4 picks both servicetype and clientversion, and the two branches must
        // stay aligned (3 sends 6 with jkVersion); any other value sends neither key.
        HashMap<String, String> params = new HashMap<String, String>();
        // deviceId, deviceModel, osVersion and networkType are read when this task runs, not at
        // the moment the failure message was handled.
        params.put("userkey", EdjApp.getInstance().deviceId);

        //服务编号
        if (CommonUtils.currentApp == 0) {
            params.put("servicetype", "8");
        } else if (CommonUtils.currentApp == 1) {
            params.put("servicetype", "9");
        } else if (CommonUtils.currentApp == 2) {
            params.put("servicetype", "0");
        } else if (CommonUtils.currentApp == 3) {
            params.put("servicetype", "6");
        } else if (CommonUtils.currentApp == 4) {
            params.put("servicetype", "7");
        }

        //客户端类型
        params.put("clienttype", "0");

        //客户端版本
        if (CommonUtils.currentApp == 0) {
            params.put("clientversion", CommonUtils.shVersion);
        } else if (CommonUtils.currentApp == 1) {
            params.put("clientversion", CommonUtils.djVersion);
        } else if (CommonUtils.currentApp == 2) {
            params.put("clientversion", CommonUtils.jzVersion);
        } else if (CommonUtils.currentApp == 3) {
            params.put("clientversion", CommonUtils.jkVersion);
        } else if (CommonUtils.currentApp == 4) {
            params.put("clientversion", CommonUtils.dwVersion);
        }

        //设备型号
        params.put("devicetype", EdjApp.getInstance().deviceModel);

        //操作系统版本
        params.put("osversion", EdjApp.getInstance().osVersion);

        //网络状态
        params.put("networktype", EdjApp.getInstance().networkType);

        //异常类型
        params.put("errortype", "0");//定位失败

        // The network check uses the LocationHelper's context, reached through the handler that
        // started this task.
        if (CommonUtils.isNetworkConnected(handler.owner.context)) {
            HttpUtils.httpPost("http://dj.service.example/c/invok/saveerror", params, "hhh", "utf-8");
        }
    }

}
