// Stand-in for the share screen that ships in ShareSDK's wxapi package: shows the share layout
// (R.layout.test_share) and hands the share text (R.string.share_content) to the platform: SMS
// through ACTION_SENDTO, the chat / microblog / QQ buttons through an ACTION_SEND chooser.
package cn.sharesdk.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galvenix.daijiabao2.R;

public class TestShare extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_share);
		int[] buttons = { R.id.share_sms, R.id.share_chat, R.id.share_sina, R.id.share_qq };
		for (int id : buttons) {
			View button = findViewById(id);
			if (button != null) {
				button.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		String text = getString(R.string.share_content);
		Intent intent;
		if (v.getId() == R.id.share_sms) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", text);
		} else {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
			send.putExtra(Intent.EXTRA_TEXT, text);
			intent = Intent.createChooser(send, getString(R.string.share_to));
		}
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
