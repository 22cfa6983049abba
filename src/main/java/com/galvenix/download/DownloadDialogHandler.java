/*
 * Turns download messages into updates of a DownloadDialog. msg.obj must carry a DownloadMessage,
 * and the bundle's msg string is passed on to the dialog. The two error values match no case and
 * are ignored here.
 */
package com.galvenix.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvenix.util.CommonUtils;

/**
 * 升级进度条对话框消息处理对象
 */


class DownloadDialogHandler extends Handler
{
    /**
     * 当前下载对话框
     */
    DownloadDialog dialog;

    /**
     * 构造函数
     * @param dialog 下载对话框
     */
    public DownloadDialogHandler(DownloadDialog dialog)
    {
        if(CommonUtils.debugMode)
            Log.i("DownloadDialogHandler","C'tor()");
        this.dialog=dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg)
    {
        if(CommonUtils.debugMode)
            Log.i("DownloadDialogHandler","handleMessage()");
        super.handleMessage(msg);
        // A null obj makes the switch throw a NullPointerException.
        DownloadMessage dm=(DownloadMessage)msg.obj;
    	Bundle b=msg.getData();
        String jsonStr=b.getString("msg");
        switch(dm)
        {
        	//下载将要开始
        	case MESSAGE_DOWNLOAD_STARTING:{
        		 dialog.showStarting();
        	}
        	//下载完成
        	case MESSAGE_DOWNLOAD_COMPLETE:{
        		//更新状态
        		dialog.updateMessage(dm, jsonStr);
        		break;
        	}
        	//下载进度条状态更新
        	case MESSAGE_DOWNLOAD_PROGRESS:{
        		// Converts the counts to a whole percentage, so 512 of 2048 gives 51200 / 2048 =
        		// 25; arg2 must be nonzero.
        		dialog.updateProgress(dm,msg.arg1*100/msg.arg2,null,jsonStr);
        		break;
        	}
        
        }
        
    }

}
