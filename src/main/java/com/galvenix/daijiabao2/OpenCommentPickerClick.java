/*
 * Click handler that calls the host's showPicker with the comment items and the comment display
 * view.
 */
package com.galvenix.daijiabao2;

import android.view.View;

/** Opens the comment picker dialog. */
class OpenCommentPickerClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    OpenCommentPickerClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        host.showPicker(host.commentItems, host.commentView);
    }
}
