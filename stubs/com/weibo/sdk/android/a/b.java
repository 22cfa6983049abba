// Stand-in for the Sina microblog SDK's WeiboAPI base under its obfuscated name a.b: holds the
// access token and runs API requests on a worker thread (form POST, or multipart when a file is
// attached), answering the listener on that thread.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class b {

	/** Base URL of the microblog's REST API. */
	public static String API_SERVER = "https://api.weibo.com/2";

	private static final String BOUNDARY = "7cd4a6d158c";

	protected final Oauth2AccessToken accessToken;

	public b(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * POSTs params (plus access_token) to API_SERVER + path; when fileParam is not null, the file
	 * at filePath goes along in a multipart body under that name.
	 */
	protected void request(final String path, final Map<String, String> params, final String fileParam,
			final String filePath, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> all = new LinkedHashMap<String, String>();
				all.put("access_token", accessToken == null ? "" : accessToken.getToken());
				all.putAll(params);
				try {
					String response = post(API_SERVER + path, all, fileParam, filePath);
					if (listener != null) {
						listener.onComplete(response);
					}
				} catch (WeiboException error) {
					if (listener != null) {
						listener.onError(error);
					}
				} catch (IOException error) {
					if (listener != null) {
						listener.onError(new WeiboException(error));
					}
				}
			}
		}, "weibo-request").start();
	}

	private static String post(String url, Map<String, String> params, String fileParam, String filePath)
			throws IOException, WeiboException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(60000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			if (fileParam == null) {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(encodeForm(params).getBytes("UTF-8"));
				out.close();
			} else {
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				DataOutputStream out = new DataOutputStream(connection.getOutputStream());
				writeMultipart(out, params, fileParam, filePath);
				out.close();
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String body = in == null ? "" : readAll(in);
			if (status != HttpURLConnection.HTTP_OK) {
				throw new WeiboException(body, status);
			}
			return body;
		} finally {
			connection.disconnect();
		}
	}

	private static String encodeForm(Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		return form.toString();
	}

	private static void writeMultipart(DataOutputStream out, Map<String, String> params, String fileParam,
			String filePath) throws IOException {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n").getBytes("UTF-8"));
			out.write((entry.getValue() == null ? "" : entry.getValue()).getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
		}
		File file = new File(filePath);
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileParam
				+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
