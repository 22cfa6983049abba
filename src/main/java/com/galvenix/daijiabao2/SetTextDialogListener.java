/*
 * Dialog button handler that writes a fixed text into a TextView and then dismisses the dialog.
 */
package com.galvenix.daijiabao2;

import android.content.DialogInterface;
import android.widget.TextView;

/** Dialog button listener that writes a value into a display field. */
class SetTextDialogListener implements DialogInterface.OnClickListener {

    final JZ_SelectSeachActivity host;
    private final TextView display;
    private final String text;

    SetTextDialogListener(JZ_SelectSeachActivity host, TextView display, String text) {
        this.host = host;
        this.display = display;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text was chosen when the listener was built. The clicked button index and the host
        // are not consulted.
        display.setText(text);
        dialog.dismiss();
    }
}
