/*
 * Applies results on JK_NewMainActivity's handler: 20 and 21 close the progress dialog with a
 * success or a retry toast, and 22 fills the total and today's duration views from a JSON object;
 * 23 and other codes have no case.
 */
package com.galvenix.pathhistory;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.TimeUtils;

import java.util.HashMap;

import org.json.JSONObject;

class NewMainHandler extends Handler {

	final JK_NewMainActivity activity;

	NewMainHandler(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			ProgressHelper.dismiss();
			Toast.makeText(activity,
					"提交成功！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 21:
			ProgressHelper.dismiss();
			Toast.makeText(activity, "提交失败，请重试！",
					Toast.LENGTH_SHORT).show();
			break;
		case 22:
			JSONObject ob = (JSONObject) msg.obj;
			// optLong gives 0 for a missing key, so absent fields are read as 0.
			long time = ob.optLong("time");
			long num = ob.optLong("num");
			long dis = ob.optLong("dis");
			long todaytime = ob.optLong("todaytime");
			if (!CommonUtils.isBlank(time + "")) {
				activity.totalHourView.setText(TimeUtils.formatHoursDecimal(time)
						+ "");
			}
			if (!CommonUtils.isBlank(dis + "")) {
				// metres to kilometres, rounded to two decimals
				Double distance = Double.parseDouble(dis + "") / 1000;
				activity.totalDistView.setText((Math.round(distance * 100.00) / 100.00)
						+ "");
			}
			activity.totalNumView.setText(num + "");
			HashMap<String, String> duration = TimeUtils.durationMap(todaytime);
			activity.hourView.setText(duration.get("hours"));
			activity.minuteView.setText(duration.get("minutes"));
			activity.secondView.setText(duration.get("seconds"));
			break;
		}
	}

}
