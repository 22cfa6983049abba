/*
 * Builds and shows a two-button confirmation dialog over the given activity. The negative button
 * uses NoOpDialogListener, so pressing it only closes the dialog. The positive button runs
 * LogoutConfirmListener, which performs the logout.
 */
package com.galvenix.pathhistory;

import android.app.Activity;

import com.galvenix.daijiabao2.R;

public class LogoutDialog {
    public static void showLogoutDialog(Activity activity) {

        (new android.app.AlertDialog.Builder(activity))
                .setIcon(R.drawable.icon).setTitle("\u6CE8\u9500").setMessage(
                        "\u60A8\u786E\u8BA4\u9000\u51FA\u767B\u5F55\u5417\uFF1F")
                .setNegativeButton("\u53D6\u6D88",
                        new NoOpDialogListener()).setPositiveButton(
                        "\u786E\u5B9A",
                        new LogoutConfirmListener(activity)).show();
    }
}
