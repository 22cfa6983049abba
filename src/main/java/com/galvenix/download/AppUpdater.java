package com.galvenix.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class AppUpdater {
	private String tag = "AutoUpdater";
	boolean silent;
	String description;
	Context context;

	private Resources resources = null;

	private AppUpdater(Context context, boolean mode) {
		this.context = context;
		this.silent = mode;
		resources = context.getResources();
		this.progressHandler = new DownloadDialogHandler(new DownloadDialog(context, "软件更新", "正在下载最新版本安装包..."));
	}

	public ProgressDialog progressDialog;
	private void showCheckDialog() {
		if (!silent) {
			if(progressDialog == null) {
				progressDialog = new ProgressDialog(context);
			}
			progressDialog.setMessage("正在检查更新...");
			progressDialog.show();
		}
		CommonUtils.threadPool.submit(new CheckVersionRunnable(this));
	}

	public String fetchContent(String url,String pName) {
		if (url == null) {
			return null;
		}
		if (url.indexOf("?") > 0) {
			url = url + "&v=" + pName;
		} else {
			url = url + "?v=" + pName;
		}
		if (CommonUtils.debugMode) {
			System.out.println("checkURL:" + url);
		}
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(request);
			InputStream in = response.getEntity().getContent();
			if (in == null) {
				return null;
			}
			byte[] bb = new byte[1024];
			StringBuffer buff = new StringBuffer();
			int byteCount = -1;
			while ((byteCount = in.read(bb)) != -1) {
				buff.append(new String(bb, 0, byteCount));
			}
			String fetchedUrl = parseUpdateInfo(buff.toString().trim());
			if (fetchedUrl.toLowerCase().startsWith("http")) {
				return fetchedUrl;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	public String parseUpdateInfo(String jsonUrl) {
		try {
			JSONObject jobject = new JSONObject(jsonUrl);
			String url = "";
			String description = "";
			try {
				if (jobject.getString("url") != null) {
					url = jobject.getString("url");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.optString("shsms"))) {
					EdjApp.getInstance().headimgurl = jobject.getString("shsms");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.optString("djsms"))) {
					EdjApp.getInstance().lastCity = jobject.getString("djsms");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.optString("jzsms"))) {
					EdjApp.getInstance().sessionToken = jobject.getString("jzsms");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.optString("jksms"))) {
					EdjApp.getInstance().nickname = jobject.getString("jksms");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.optString("dwsms"))) {
					EdjApp.getInstance().userPhone = jobject.getString("dwsms");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.optString("dcsms"))) {
					EdjApp.getInstance().sex = jobject.getString("dcsms");
				}
			} catch (Exception e) {
			}
			if(!CommonUtils.isBlank(jobject.optString("share"))) {
				EdjApp.getInstance().cityName = jobject.optString("share");
			}
			try {
				if (jobject.getString("desc") != null) {
					description = jobject.getString("desc");
				}
			} catch (Exception e) {
			}
			try {
				if(!CommonUtils.isBlank(jobject.getString("djsale"))) {
					EdjApp.getInstance().cityCode = jobject.getString("djsale");
				}
			} catch (Exception e) {
			}
			if (!"".equals(description)) {
				this.description = description;
			}
			
			if(!"".equals(url)) {
				return url;
			}
		} catch (Exception e) {
		}
		return "";
	}

	DownloadDialogHandler progressHandler = null;
	Handler handler = new UpdateHandler(this);

	void startDownload(String url) {
		new DownloadThread(this,url).start();
	}

	void scheduleInstall(String url) {
		handler.post( new InstallRunnable(this,url));
	}

	File getLocalFile(String fileName) {
		File dir = this.context.getFilesDir();
		File file = new File(dir.getPath(), fileName);
		return file;
	}
	
	String getFileName(String url) {
		if(url != null && url.indexOf("/") > -1) {
			return url.substring(url.lastIndexOf("/")+1);
		}
		return "update.apk";
	}

	void installApk(String url) {
		File file = getLocalFile(getFileName(url));
		String[] cmd = { "chmod", "644", file.getPath() };
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			Toast.makeText(context, "cmd error:" + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	public void showFailure() {
		Toast.makeText(EdjApp.getInstance(), "更新失败！", Toast.LENGTH_LONG).show();
	}

	/**
	 * 
	 * @param mode
	 *            true/false silent or not
	 */
	public static void checkForUpdate(Context context, boolean mode) {
		AppUpdater updater = new AppUpdater(context, mode);
		updater.showCheckDialog();
	}
}
