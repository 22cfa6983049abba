/*
 * Shows a titled message screen with a back button. The message text carries two clickable ranges:
 * one is handled by CreditCardAgreementListener and the other by CreditCardAuthorizationListener.
 * LinkSpan is a ClickableSpan that only restyles the text it covers.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

public class YCB_CreditCardActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_creditcard);
		
		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.ycb_creditcard));
		
		Button leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("返回");
		leftButton.setOnClickListener(new CreditCardCloseListener(YCB_CreditCardActivity.this));
		
		TextView msgView = (TextView)findViewById(R.id.textview);
		String str = getResources().getString(R.string.ycb_bankmas3);
		
		// two clickable links inside the message text
		SpannableString spannableString = new SpannableString(str);
		// Offsets are character positions in the ycb_bankmas3 string: [21, 34) for the first link
		// and [35, 42) for the second. The string must be at least 42 characters long or setSpan
		// throws IndexOutOfBoundsException, and editing that text means moving these offsets too.
		spannableString.setSpan(new CreditCardAgreementListener(YCB_CreditCardActivity.this),
				21, 21 + 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new CreditCardAuthorizationListener(YCB_CreditCardActivity.this),
				35, 35 + 7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msgView.setText(spannableString);
		// Without LinkMovementMethod, the TextView would not pass touches on to the
		// ClickableSpans.
		msgView.setMovementMethod(LinkMovementMethod.getInstance());
		
		
	}
	
	
	class LinkSpan extends ClickableSpan {
		  /**
		   * Replaces the default link look, without calling super, with red underlined text.
		   */
		  @Override
		  public void updateDrawState(TextPaint ds) {
		   ds.setColor(Color.RED);
		   ds.setUnderlineText(true);
		  }
		  @Override
		  public void onClick(View widget) {
			  
		  }
		 }
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
		
}
