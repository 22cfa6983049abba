/*
 * Click handler on the YCB_MyAccount screen that starts YCB_CreditCardActivity through an explicit
 * Intent, keeping the account screen beneath it.
 */
package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;

class MyAccountCreditCardClickListener implements View.OnClickListener {
	final YCB_MyAccount account;

	MyAccountCreditCardClickListener(YCB_MyAccount ref) {
		account = ref;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(account, YCB_CreditCardActivity.class);
		account.startActivity(it);
	}
}
