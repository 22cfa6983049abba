/*
 * Receives the HTTP login response: onStart and onFinish show and hide a progress dialog,
 * onSuccess parses a JSON body into the app's portal member and saves the credentials, and each
 * outcome reaches the activity's uiHandler as message 1 or 2 for LoginHandler to show.
 */
package com.galvenix.shb;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvenix.model.parser.CompanyParser;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.DebugLog;
import com.galvenix.util.PrefsUtil;

//登陆时
class LoginRequestCallback extends ResponseCallback {
    final SHB_LoginActivity activity;
    
    LoginRequestCallback(SHB_LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onStart() {
	
            DebugLog.info("开始");
    ProgressHelper.show(activity, "正在登录中.......");
    super.onStart();
	    }
	
	@Override
	public void onFinish() {

            DebugLog.info("完成");
    ProgressHelper.dismiss();
    super.onFinish();
	    }
	
	@Override
	public void onSuccess(String resp) {

	    try {
	    	// Only a body beginning with a brace is parsed; null or any other text is reported as
	    	// message 2.
	    	if(resp!=null && resp.startsWith("{")) {
	    		CompanyParser parser = new CompanyParser();	
	    		JSONObject jsonObject = new JSONObject(resp);	  	    			    			
	    			// Stored on the app object even when the parser returns null.
	    			activity.app.portalMember=parser.parse(jsonObject);
	    			
	    			// Credentials go into the shb_user_data preferences only while a login is
	    			// flagged in progress and the parse produced a member.
	    			if(activity.loginInProgress) {
		    			if(activity.app.portalMember != null){
		    				PrefsUtil.putString("shb_user_data","shb_user_name",activity.userName);
		    				PrefsUtil.putString("shb_user_data", "shb_user_passwd", activity.password);			    	
		    				PrefsUtil.putString("shb_user_data","shb_user_id",activity.app.portalMember.getId()+"");
		    	    	}
	    			}
	    			
	    			// Message 1 is sent whenever parsing did not throw, whether or not a member
	    			// came back.
	    			Message msg = activity.uiHandler.obtainMessage();
	    			msg.what=1;
	    			activity.uiHandler.sendMessage(msg);
	    	}else {
	    			Message msg = activity.uiHandler.obtainMessage();
	    			msg.what=2;
	    			activity.uiHandler.sendMessage(msg);
	    		}
	    	} catch (JSONException e) {
	    			// A brace-led body that is not valid JSON is reported as message 2, the same
	    			// as a rejected login.
	    			e.printStackTrace();
	    			Message msg = activity.uiHandler.obtainMessage();
	    			msg.what=2;
	    			activity.uiHandler.sendMessage(msg);
	    	}

		    DebugLog.info("成功："+resp);
		    super.onSuccess(resp);
	    }
	
	@Override
	public void onFailure(Throwable t, String errMsg) {
	    	
	    		// Network failures also send message 2, so the user sees the wrong-credentials
	    		// dialog.
	    		Message msg = activity.uiHandler.obtainMessage();
			msg.what=2;	
	    		activity.uiHandler.sendMessage(msg);

	    		DebugLog.info("失败："+errMsg);
	    		super.onFailure(t, errMsg);
	    	
	    }
	    
	}
