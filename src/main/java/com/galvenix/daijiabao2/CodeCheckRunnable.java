/*
 * Runnable that calls DjApi.cancelFavorite with the person's id followed by a comma. It reports
 * the outcome to commentHandler: a result of 1 sends message 122, any other result sends 123, and
 * -1 sends nothing.
 */
package com.galvenix.daijiabao2;

import android.os.Message;

import com.galvenix.util.DjApi;

class CodeCheckRunnable implements Runnable
{
	final DriverCollectClickListener listener;

	CodeCheckRunnable(DriverCollectClickListener clickListener)
	{
		listener = clickListener;
	}

	@Override
	public void run()
	{
		int i = DjApi.cancelFavorite((short) 0, listener.activity.person.getId() + ",");
		if(i!=-1)
		{
			if(i==1){
				Message m = listener.activity.commentHandler.obtainMessage();
				m.what = 122;
				listener.activity.commentHandler.sendMessage(m);
			}
			else{
				Message m = listener.activity.commentHandler.obtainMessage();
				m.what = 123;
				listener.activity.commentHandler.sendMessage(m);
				}
		}
	}
}
