/*
 * Turns login results into UI on the login activity's message loop. Every message first closes a
 * showing progress dialog and removes the pending timeout runnable from activity.handler, then
 * acts on msg.what. Codes 1 and 5 carry a JSON string whose mname and id fill EdjApp's memberName
 * and memberId; code 1 then calls openMainTab, while 5 launches JK_NewMainTab and finishes the
 * login screen. Codes 2 and 3 show failure and timeout alerts, 4 shakes both input fields, and 6
 * toasts an automatic-login failure.
 */
package com.galvenix.pathhistory;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;

import org.json.JSONObject;

class LoginHandler2 extends Handler {

	final JK_LoginActivity activity;

	LoginHandler2(JK_LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		// Removing the runnable here keeps the 15000 ms timeout from firing after a result has
		// already arrived.
		activity.handler.removeCallbacks(activity.runnable);
		// Codes outside 1 to 6 do nothing beyond the two cleanup steps above.
		switch (msg.what) {
		case 1:
			final String data = (String) msg.obj;
			// Payloads under 4 characters, or containing the text html anywhere, are not parsed at
			// all, so memberName and memberId stay as they were.
			if (data != null && data.length() > 3 && !data.contains("html")) {
				try {
					JSONObject obj = new JSONObject(data);
					// "mname" goes to memberName and "id" to memberId; a parse failure is only
					// logged and both keep their old values.
					final String result = obj.getString("mname");
					final String memberId = obj
							.getString("id");
					EdjApp.getInstance().memberName = result;
					EdjApp.getInstance().memberId = memberId;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The main tab opens whether or not parsing succeeded.
			activity.openMainTab();
			break;
		case 2:
			// The failure alert is built only while the activity is not finishing; code 3 below
			// shows its alert without that check.
			if (!activity.isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle("提示");
				builder.setMessage("登录失败");
				builder.setPositiveButton("确定",
						new LoginFailedDialogListener(this));
				builder.show();
			}
			break;
		case 3:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle("提示");
			builder.setMessage("连接超时，请重试");
			builder.setPositiveButton("确定",
					new LoginTimeoutDialogListener(this));
			builder.show();
			break;
		case 4:
			// The shake animation is loaded once and the same instance runs on both the user and
			// password fields.
			Animation shake = AnimationUtils.loadAnimation(activity,
					R.anim.shake);
			activity.userEdit.startAnimation(shake);
			activity.passEdit.startAnimation(shake);
			break;
		case 5:
			// Unlike code 1, this payload is not checked for html; a parse failure is only logged
			// and the member fields keep their old values.
			final String data2 = (String) msg.obj;
			if (data2 != null && data2.length() > 3) {

				try {
					JSONObject obj = new JSONObject(data2);
					final String result2 = obj.getString("mname");
					final String memberId2 = obj
							.getString("id");
					EdjApp.getInstance().memberName = result2;
					EdjApp.getInstance().memberId = memberId2;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The JK_NewMainTab intent gets an empty Bundle as extras, and the login activity
			// finishes right after starting it, whatever the parse outcome.
			Intent intent = new Intent(activity,
					JK_NewMainTab.class);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 6:
			Toast.makeText(activity, "自动登录失败，请手动登录", Toast.LENGTH_LONG)
					.show();
			break;
		}

	}

}
