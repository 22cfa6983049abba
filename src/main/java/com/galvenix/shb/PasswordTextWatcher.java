/*
 * Keeps the login screen's password clear icon in step with the password field: the icon is shown
 * while the field holds any text and hidden once it becomes empty.
 */
package com.galvenix.shb;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final SHB_LoginActivity activity; 
    PasswordTextWatcher(SHB_LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any length above zero counts, so even a single typed space shows the icon.
        if(s.length()>0) {
            activity.passwordIcon.setVisibility(View.VISIBLE);
        } else {
            activity.passwordIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
