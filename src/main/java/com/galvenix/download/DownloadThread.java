package com.galvenix.download;

import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new package into the app's files dir, reports progress to the download dialog
 * and then schedules the install; a failure is shown on the main thread.
 */
class DownloadThread extends Thread {
	final AppUpdater owner;
	private final String url;

	DownloadThread(AppUpdater owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		File file = owner.getLocalFile(owner.getFileName(url));
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				if (total > 0) {
					int percent = (int) (done * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						sendProgress(done, total, percent);
					}
				}
			}
			out.flush();
			owner.scheduleInstall(url);
		} catch (Exception e) {
			file.delete();
			owner.handler.post(new DownloadFailTask(owner));
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** arg1 / arg2 are KB done / KB total, so arg1 * 100 stays within an int. */
	private void sendProgress(long done, long total, int percent) {
		Message m = Message.obtain();
		m.obj = DownloadMessage.MESSAGE_DOWNLOAD_PROGRESS;
		m.arg1 = (int) (done / 1024);
		m.arg2 = (int) Math.max(1, total / 1024);
		if (m.arg1 > m.arg2) {
			m.arg1 = m.arg2;
		}
		Bundle b = new Bundle();
		b.putString("msg", "已下载 " + percent + "%");
		m.setData(b);
		owner.progressHandler.sendMessage(m);
	}
}
