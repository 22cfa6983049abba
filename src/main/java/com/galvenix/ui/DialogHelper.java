/*
 * Shows a timed message dialog sized to 80% of the display's width and 30% of its height.
 * DismissTask is scheduled to close it after resId milliseconds. The same Timer and key go to the
 * key, cancel and timeout handlers, so whichever ends the dialog cancels the timer and records the
 * key.
 */
package com.galvenix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.util.Timer;

public class DialogHelper {

	/**
	 * Returns null without showing anything when text is blank or the context is not an Activity.
	 */
	public static Dialog showDialog(Context context, int rid, String text, int resId,String key) {
		if(CommonUtils.isBlank(text)){
			return null;
		}
		Timer timer = new Timer();
		Display display = getDisplay(context);
		Dialog dialog = null;
		if (display != null) {
			dialog = new Dialog(context, R.style.MyDialog);
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(rid, null);
			TextView textView = (TextView) v.findViewById(R.id.iv1);
			// The text is filled in only when CommonUtils.currentApp is not 2.
			if(CommonUtils.currentApp != 2){
				if(!CommonUtils.isBlank(text)){
					textView.setText(text);
				}
			}

			dialog.setContentView(v);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnKeyListener(new KeyDismissListener(dialog, timer,key));

			dialog.setOnCancelListener(new CancelDismissListener(dialog, timer,key));

			// The window size is set after show, and then applied to the window that is already
			// displayed.
			dialog.show();

			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			// For example, a 1080 by 1920 display gives a dialog of 864 by 576 pixels.
			lp.width = (int) (display.getWidth() * 0.8);
			lp.height = (int) (display.getHeight() * 0.3);
			dialogWindow.setAttributes(lp);
			

			// resId is used as the delay in milliseconds, so 3000 closes the dialog after three
			// seconds unless it was dismissed first.
			timer.schedule(new DismissTask(dialog, timer,key), resId);
		}
		return dialog;
	}

	private static Display getDisplay(Context context) {
		Display display = null;
		Activity activity;
		try {
			// A context that is not an Activity makes this cast throw ClassCastException; it is
			// caught and null is returned.
			activity = (Activity) context;
			if (activity == null) {
				return display;
			}
		} catch (Exception e) {
			return display;
		}
		WindowManager windowManager = activity.getWindowManager();
		display = windowManager.getDefaultDisplay();
		return display;
	}

	
}
