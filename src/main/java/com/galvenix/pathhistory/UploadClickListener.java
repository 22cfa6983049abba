/*
 * Shares one history trail to Weibo from the row popup. It builds the share text from the trail's
 * step time and distance and keeps the text and image path on the activity. It then either starts
 * authorization or posts with the current coordinates.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.app.EdjApp;
import com.galvenix.data.TrailRecord;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.StorageUtils;
import com.galvenix.util.TimeUtils;

class UploadClickListener implements View.OnClickListener {
	final JK_PathHistoryActivity activity;
	private final int position;

	
	UploadClickListener(JK_PathHistoryActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	
	}

	

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		
		// The share text and image of the tapped row are set first, so that AuthListener shares
		// them after a first authorization.
		final TrailRecord item = (TrailRecord) activity.historyItems.get(position);
		String remark1="";
		String remark2="";
		if(!CommonUtils.isBlank(item.getStepsTime())){
			long stepTime = Long.parseLong(item.getStepsTime());
			remark1="，用时"+TimeUtils.formatHoursMinutes(stepTime);
		}
		if(!CommonUtils.isBlank(item.getStepsDistance())){
			double distance = Double.parseDouble(item.getStepsDistance());
			// Distance is divided by 1000 and rounded to two decimals: 2345 becomes 234.5 after
			// scaling, rounds to 235, and shows as 2.35 公里.
			double over = Math.round(distance/1000 *100)/100.0;
			remark2+="步行"+over+"公里的";
		}

		// activity.userId receives the whole share text, framed by two string resources.
		activity.userId= activity.getResources().getString(R.string.jk_blog_text1)+remark1+remark2
			+activity.getResources().getString(R.string.jk_blog_text2);
		activity.imagePath = item.getImagePath();
		
		
		
		// Without a valid Weibo session this click only starts authorization.
		if(activity.app.mAccessToken.isSessionValid()==false){
			activity.app.mWeibo.authorize(activity,activity.new AuthListener());
		}else{
			System.out.println("开始发送");
			String filePath = activity.imagePath;
			// An image is attached only when the path is non-blank and the file exists; otherwise
			// a text-only post is made.
			if (!CommonUtils.isBlank(filePath)
					&& StorageUtils.isFileExists(activity.imagePath)) {	
				activity.shareTrailWithImage(activity.userId, activity.imagePath, EdjApp.currentLongitude, EdjApp.currentLatitude);
			} else {
				activity.shareTrail(activity.userId, EdjApp.currentLongitude, EdjApp.currentLatitude);
			}
		}
		
	}
}
