package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.util.CommonUtils;

/**
 * Results of the registration screen: 1 code sent, 2 code not sent, 3 registered (back to
 * login), 4 registration failed (msg.obj: server text, if any).
 */
class RegisterHandler extends Handler {
	final SHB_RegisterActivity activity;

	RegisterHandler(SHB_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CommonUtils.showShortToast("已发送", activity);
			break;
		case 2:
			activity.codeTimer.cancel();
			activity.codeTimer.onFinish();
			CommonUtils.showShortToast("验证码发送失败", activity);
			break;
		case 3:
			CommonUtils.showShortToast("注册成功，请登录", activity);
			activity.finish();
			break;
		case 4:
			CommonUtils.showShortToast(msg.obj != null ? msg.obj.toString() : "注册失败，请重试", activity);
			break;
		default:
			break;
		}
	}
}
