/*
 * Waits one second after a gallery selection and, only if listCount is unchanged, adds the
 * selected URL and its neighbours to emptyList before sending message 11 to commentHandler.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

class ImagePreloadTask implements Runnable {

	final JZ_DriverInfoActivity activity;

	ImagePreloadTask(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		try {
			int currentPoint = activity.listCount;
			Thread.sleep(1000);
			if (currentPoint==activity.listCount) {
				activity.emptyList.add((String)activity.galleryList.get(activity.listCount));
				// Indexes at either edge skip the missing neighbour: with 5 items at index 4, only
				// the URLs at 4 and 3 are added.
				if (activity.listCount!=0&&activity.galleryList.get(activity.listCount-1)!=null) {
					activity.emptyList.add((String)activity.galleryList.get(activity.listCount-1));
				}
				if (activity.listCount!=activity.galleryList.size()-1&&activity.galleryList.get(activity.listCount+1)!=null) {
					activity.emptyList.add((String)activity.galleryList.get(activity.listCount+1));
				}
				Message message = new Message();
				message.what = 11;
				activity.commentHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
