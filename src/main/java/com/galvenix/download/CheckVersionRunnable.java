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
		 if(CommonUtils.currentApp == 0){
			 url = "http://updates.example/" + owner.context.getText(R.string.sh_update).toString();
			 pName = CommonUtils.shVersion;
		 }else if(CommonUtils.currentApp == 1){
			 url = "http://updates.example/" + owner.context.getText(R.string.dj_update).toString();
			 pName = CommonUtils.djVersion;
		 }else if(CommonUtils.currentApp == 2){
			 url = "http://updates.example/" + owner.context.getText(R.string.jz_update).toString();
			 pName = CommonUtils.jzVersion;
		 }else if(CommonUtils.currentApp == 3){
			 url = "http://updates.example/" + owner.context.getText(R.string.jk_update).toString();
			 pName = CommonUtils.jkVersion;
		 }else if(CommonUtils.currentApp == 4){
			 url = "http://updates.example/" + owner.context.getText(R.string.dw_update).toString();
			 pName = CommonUtils.dwVersion;
		 }else if(CommonUtils.currentApp == 6){
			 url = "http://updates.example/" + owner.context.getText(R.string.dcb_update).toString();
			 pName = CommonUtils.dcVersion;
		 }else if(CommonUtils.currentApp == 8){
			 url = "http://updates.example/" + owner.context.getText(R.string.sh_update).toString();
			 pName = CommonUtils.sqVersion;
		 }
		 
		 String fetchedUrl = owner.fetchContent(url,pName);
		 Message message = owner.handler.obtainMessage();
		 if(CommonUtils.currentApp ==0){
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
