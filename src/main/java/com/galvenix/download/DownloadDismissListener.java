/*
 * Holds the dialog it was made for but takes no action when a dismissal is reported.
 */
package com.galvenix.download;

import android.content.DialogInterface;

/**
 * 升级对话框监听器
 */
class DownloadDismissListener implements DialogInterface.OnDismissListener
{
	final DownloadDialog dialog;
    /**
     * 构造函数
     */
	DownloadDismissListener(DownloadDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
	}

}
