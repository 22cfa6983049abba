/*
 * Calls DjApi.exit() on a worker thread and reports the outcome to the manager's handler as a
 * message code: 6 with no network, 5 for an HTML reply, 1 when the JSON code is "1", and 2 in
 * every other case.
 */
package com.galvenix.app;

import android.os.Message;

import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

import org.json.JSONObject;

class UpdateCheckTask implements Runnable {

	final UpdateDialogListener urdl;

	UpdateCheckTask(UpdateDialogListener urdl) {
		this.urdl = urdl;
	}

	public void run() {
		if (CommonUtils.isNetworkUnavailable(urdl.urm.activity)) {
			Message msg = new Message();
			msg.what = 6;
			urdl.urm.handler.sendMessage(msg);

		} else {
			String result = DjApi.exit();

			// A null reply or one of at most three characters counts as failure (what=2) and is
			// not parsed.
			if (result == null || result.length() <= 3) {
				Message message = urdl.urm.handler.obtainMessage();
				message.what = 2;
				urdl.urm.handler.sendMessage(message);
			} else {
				if (result.contains("html")) {
					Message message = urdl.urm.handler.obtainMessage();
					message.what = 5;
					urdl.urm.handler.sendMessage(message);
				} else {
					String code = null;
					try {
						JSONObject json = new JSONObject(result);
						// code is set before msg is read, so a reply that lacks msg still keeps
						// its code, while unparsable JSON leaves code null and ends in what=2.
						code = json.getString("code");
						json.getString("msg");
					} catch (Exception e1) {
						e1.printStackTrace();

					}
					if ("1".equals(code)) {
						Message message1 = urdl.urm.handler.obtainMessage();
						message1.what = 1;
						urdl.urm.handler.sendMessage(message1);

					} else {
						Message message = urdl.urm.handler.obtainMessage();
						message.what = 2;
						urdl.urm.handler.sendMessage(message);
					}
				}

			}
		}

	}

}
