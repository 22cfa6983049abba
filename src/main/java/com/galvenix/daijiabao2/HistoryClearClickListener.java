/*
 * Asks for confirmation before clearing the history screen's saved favourites. The confirm button
 * gets this listener through HistoryConfirmDialogListener, which reads its activity to start the
 * clear task, and cancel does nothing.
 */
package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.view.View;

class HistoryClearClickListener implements View.OnClickListener {
    HistoryClearClickListener(final JZ_HistoryActivity activity) {
        this.activity = activity;
    }

    final JZ_HistoryActivity activity;

    @Override
    public void onClick(View v) {
        // 确认后清空收藏记录
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您确认要清空最近收藏的记录吗？")
                .setNegativeButton("取消", new HistoryCancelDialogListener(HistoryClearClickListener.this))
                .setPositiveButton("确定", new HistoryConfirmDialogListener(HistoryClearClickListener.this))
                .show();
    }
}
