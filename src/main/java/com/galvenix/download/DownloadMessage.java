package com.galvenix.download;

/**
 * 下载消息对象
 */


enum DownloadMessage
{
	/**
	 * 开始下载
	 */
	MESSAGE_DOWNLOAD_STARTING,
	/**
	 * 下载进度
	 */
	MESSAGE_DOWNLOAD_PROGRESS,
	/**
	 * 下载结束
	 */
	MESSAGE_DOWNLOAD_COMPLETE,
	/**
	 * 下载错误
	 */
	MESSAGE_DOWNLOAD_ERROR,
	/**
	 * 网络错误
	 */
	MESSAGE_DOWNLOAD_NET_ERROR;
    
}
