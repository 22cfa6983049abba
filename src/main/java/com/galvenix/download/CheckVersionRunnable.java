package com.galvenix.download;

import android.os.Message;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

class CheckVersionRunnable implements Runnable {
	 final AppUpdater owner;

	    CheckVersionRunnable(AppUpdater owner) {
	        this.owner = owner;
	    }
	public void run() {
		 String url = "", pName = "";
		 if(CommonUtils.exitState == 0){
			 url = "http://updates.example/" + owner.context.getText(R.string.sh_update).toString();
			 pName = CommonUtils.shVersion;
		 }else if(CommonUtils.exitState == 1){
			 url = "http://updates.example/" + owner.context.getText(R.string.dj_update).toString();
			 pName = CommonUtils.djVersion;
		 }else if(CommonUtils.exitState == 2){
			 url = "http://updates.example/" + owner.context.getText(R.string.jz_update).toString();
			 pName = CommonUtils.jzVersion;
		 }else if(CommonUtils.exitState == 3){
			 url = "http://updates.example/" + owner.context.getText(R.string.jk_update).toString();
			 pName = CommonUtils.jkVersion;
		 }else if(CommonUtils.exitState == 4){
			 url = "http://updates.example/" + owner.context.getText(R.string.dw_update).toString();
			 pName = CommonUtils.dwVersion;
		 }else if(CommonUtils.exitState == 6){
			 url = "http://updates.example/" + owner.context.getText(R.string.dcb_update).toString();
			 pName = CommonUtils.dcVersion;
		 }else if(CommonUtils.exitState == 8){
			 url = "http://updates.example/" + owner.context.getText(R.string.sh_update).toString();
			 pName = CommonUtils.sqVersion;
		 }
		 
		 String fetchedUrl = owner.fetchContent(url,pName);
		 Message message = owner.handler.obtainMessage();
		 if(CommonUtils.exitState ==0){
			 message.what = 1;
			 message.obj = fetchedUrl;
			 owner.handler.sendMessage(message);
		 }else{
			 message.what = 2;
			 message.obj = fetchedUrl;
			 owner.handler.sendMessage(message);
		 }
	}
}
