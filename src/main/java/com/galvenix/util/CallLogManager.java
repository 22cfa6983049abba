/*
 * Dials a number, builds a RecordItem describing the call, and uploads such items to a server with
 * one retry path. uploadCallLog turns an item into request parameters, registers it in
 * pendingCalls under its code and sends it through DjApi.saveCall. CallLogResponseHandler takes
 * the item out of pendingCalls on every outcome. Replies with code "1" or "2" delete the item's
 * stored copy in the background. Other replies, and request failures, on a first attempt (counter
 * 0) store the item in preferences, where resendPendingLogs finds it and resends it with counter
 * 1.
 */
package com.galvenix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvenix.app.EdjApp;
import com.galvenix.data.RecordItem;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallLogManager {
	
	/**
	 * Items whose upload is in flight, keyed by getCode(); static and shared by every upload,
	 * every handler and resendPendingLogs.
	 */
	public static HashMap pendingCalls = new HashMap();
	
	public static void startCall(Activity activity, String typeId, String source, String callTitle, boolean success, int callType, int switchNo){
		recordCall(activity,typeId,source,callTitle,success,callType,switchNo);
	}
	
	/**
	 * The setters are filled according to what uploadCallLog sends under each key rather than by
	 * their names: prefix gets typeId, label the source (sent as id), type the title (coopid),
	 * status switchNo (servicetype) and count callType (type).
	 */
	public static void recordCall(Activity activity, String typeId, String source, String callTitle, boolean success, int callType, int switchNo){
		RecordItem item=new RecordItem();
        item.setPrefix(typeId);
        String gName=EdjApp.getInstance().phoneNumber;
        if(!CommonUtils.isBlank(gName)){
        	item.setContent(gName);
        }
        item.setContent(EdjApp.getInstance().phoneNumber);
        item.setType(callTitle);
        item.setLabel(source);
        item.setStatus(switchNo);
        item.setEnabled(success);
        item.setScore("0");
        item.setExtra(CommonUtils.shVersion);
        // endTime carries the latitude and startTime the longitude, both cast to long, and
        // uploadCallLog sends them as lat and lon.
        item.setEndTime((long) EdjApp.getInstance().currentLatitude);
        item.setStartTime((long) EdjApp.getInstance().currentLongitude);
        item.setCount(callType);
        item.setTitle(EdjApp.getInstance().deviceId);
		dialPhone(activity, typeId);
		new CallStateListener(activity,item);
	}
	
	/**
	 * A phone that is null, empty or contains the text "null" (e.g. "null123") is replaced by a
	 * fixed number. ACTION_CALL starts the call at once. Any exception from startActivity is
	 * swallowed, so recordCall still goes on to create its listener.
	 */
	public static void dialPhone(Context context, String phone) {
		try {
			if (phone == null || phone.equals("") || phone.contains("null")) {
				context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel://" + 95081)));
			}else{
				context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel://" + phone)));
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Every value becomes text by concatenation, so a null field is sent as "null". The item
	 * enters pendingCalls before the request, so resendPendingLogs skips it until the handler
	 * removes it.
	 */
	public static void uploadCallLog(RecordItem item,int counter){
		RequestParams params=new RequestParams();
	    params.put("servicetype",""+item.getStatus());
	    params.put("id",""+item.getLabel());
	    params.put("userkey",""+item.getTitle());
	    params.put("telephone",""+item.getContent());
	    params.put("lon",""+item.getStartTime());
	    params.put("lat",""+item.getEndTime());
	    params.put("coopid",""+item.getType());
	    params.put("time",""+item.getCreatedAt());
	    params.put("calltime",""+item.getCode());
	    params.put("clienttype",""+item.getScore());
	    params.put("clientversion",""+item.getExtra());
	    params.put("type",""+item.getCount());
		params.put("distime", ""+item.getUpdatedAt());
		pendingCalls.put(item.getCode(), item);
		DjApi.saveCall(null, params, new CallLogResponseHandler(item,counter));
	}
	
	/**
	 * retry is the counter passed to uploadCallLog; only 0 lets a failed attempt be stored for
	 * resending.
	 */
	static class CallLogResponseHandler extends ResponseCallback{

	    public CallLogResponseHandler(RecordItem item,int counter){
	    	this.callLog=item;
	    	this.retry=counter;
	    }
	    
		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			super.onFinish();
		}
		
		@Override
		public void onSuccess(final String result) {
			DebugLog.log("成功："+result);
			// A blank reply only clears the pending entry; nothing is stored or deleted.
			if(CommonUtils.isBlank(result)){
				pendingCalls.remove(callLog.getCode());
				return;
			}
			// Unparseable JSON leaves object null, which gives an empty code that takes the last
			// branch.
			JSONObject object=null;
			try{
				object=new JSONObject(result);
			}catch(JSONException ex){
			}
			String code = object != null ? object.optString("code") : "";
			if ((code == "1") || ("1".equals(code))) {
				if (CommonUtils.debugMode) {
					System.out.println(".......成功");
				}
				DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:"+retry+callLog.getLabel()+":"+callLog.getCode());
					pendingCalls.remove(callLog.getCode());
					CommonUtils.threadPool.submit(new MarkSavedTask(this));
			} else if ((code == "2") || ("2".equals(code))) {
				if (CommonUtils.debugMode) {
				    System.out.println(".......已存在");
				}
				DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:"+retry+callLog.getLabel()+":"+callLog.getCode());
					pendingCalls.remove(callLog.getCode());
					CommonUtils.threadPool.submit(new MarkExistsTask(this));
			} else {
				if (CommonUtils.debugMode) {
				    System.out.println(".......失败");
				}
				DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:"+retry+callLog.getLabel()+":"+callLog.getCode());
				pendingCalls.remove(callLog.getCode());
				// A failed resend (counter 1) stores nothing new, so any copy already stored stays
				// for the next resendPendingLogs.
				if(retry==0){
					CommonUtils.threadPool.submit(new RetrySaveAfterResponseTask(this));
				}
			}
			super.onSuccess(result);
		}
		
		@Override
		public void onFailure(Throwable error, String data) {
			pendingCalls.remove(callLog.getCode());
			if(retry==0){
				CommonUtils.threadPool.submit(new RetrySaveAfterFailureTask(this));
			}
			DebugLog.log("失败："+data);
			DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:"+retry+callLog.getLabel()+":"+callLog.getCode());
			super.onFailure(error, data);
		}

        private int retry;
        RecordItem callLog;

	}
	
	public static void initialize(){
	}
	
	/**
	 * Sends at most one stored item per call: the first in the list, and only when it is not
	 * already pending and pendingCalls holds one entry or none. updatedAt, sent as distime,
	 * becomes whole seconds since getVersion() read as milliseconds; e.g. a version 90,500 ms old
	 * gives 90.
	 */
	public static void resendPendingLogs(){
		List resendList=new ArrayList();
		resendList.addAll(PrefsUtil.getObjectList("com.galvenix.log.recode.per.name"));
		if(resendList!=null&&resendList.size()>0){
			DebugLog.log("callinfoList_size:"+resendList.size());
			Iterator it=resendList.iterator();
			if (it.hasNext()) {
			    RecordItem record=(RecordItem)it.next();
			    if(!pendingCalls.containsKey(record.getCode()) && pendingCalls.size()<=1){
					record.setUpdatedAt((System.currentTimeMillis()-record.getVersion())/1000);
					uploadCallLog(record, 1);
			    }
			}
		}
	}
	

}
