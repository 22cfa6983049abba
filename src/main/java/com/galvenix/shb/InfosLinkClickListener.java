package com.galvenix.shb;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

/**
 * Links of the about screen: web site and blog open in a browser, the phone number in the dialer,
 * the e-mail address in a mail client.
 */
class InfosLinkClickListener implements View.OnClickListener {
	final SHB_InfosActivity activity;

	InfosLinkClickListener(SHB_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.shweb:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.getResources().getString(R.string.shweb)));
			break;
		case R.id.shblog:
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.getResources().getString(R.string.shblog)));
			break;
		case R.id.shcall:
			intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + ((TextView) v).getText().toString().trim()));
			break;
		case R.id.shemail:
			intent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:" + activity.getResources().getString(R.string.shemail)));
			break;
		default:
			return;
		}
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
