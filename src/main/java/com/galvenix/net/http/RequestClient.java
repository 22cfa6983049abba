package com.galvenix.net.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Asynchronous HTTP client: each request runs on a pooled background thread and its reply is
 * handed to the ResponseCallback on the main thread (onStart, onSuccess | onFailure, onFinish).
 */
public class RequestClient {

	private static final int MAX_CONNECTIONS = 10;
	private static final int SOCKET_TIMEOUT = 10000;
	private static final int MAX_RETRIES = 3;
	private static final String ENCODING = "UTF-8";

	private final DefaultHttpClient httpClient;
	private final ExecutorService threadPool;
	private final Handler mainHandler;

	public RequestClient() {
		HttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(httpParams, SOCKET_TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(MAX_CONNECTIONS));
		ConnManagerParams.setMaxTotalConnections(httpParams, MAX_CONNECTIONS);
		HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(httpParams, SOCKET_TIMEOUT);
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, ENCODING);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

		this.httpClient = new DefaultHttpClient(cm, httpParams);
		this.httpClient.setHttpRequestRetryHandler(new RetryHandler(MAX_RETRIES));
		this.threadPool = Executors.newCachedThreadPool();
		// Callbacks may be requested from worker threads without a Looper, so always the main one.
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Appends the url-encoded params as query string; "&" when the url already has a "?".
	 */
	public static String buildUrlWithParams(String url, RequestParams params) {
		if (params == null) {
			return url;
		}
		String paramString = params.toUrlEncodedString();
		if (paramString.length() == 0) {
			return url;
		}
		if (url.endsWith("?") || url.endsWith("&")) {
			return url + paramString;
		}
		if (url.indexOf("?") >= 0) {
			return url + "&" + paramString;
		}
		return url + "?" + paramString;
	}

	public void get(String url, RequestParams params, ResponseCallback responseHandler) {
		sendRequest(new HttpGet(buildUrlWithParams(url, params)), responseHandler);
	}

	public void getWithoutParams(String url, ResponseCallback responseHandler) {
		sendRequest(new HttpGet(url), responseHandler);
	}

	public void post(String url, RequestParams params, ResponseCallback responseHandler) {
		HttpPost request = new HttpPost(url);
		if (params != null) {
			HttpEntity entity = params.toEntity();
			if (entity != null) {
				request.setEntity(entity);
			}
		}
		sendRequest(request, responseHandler);
	}

	/** POST with an empty body; the url already carries the query. */
	public void postWithoutParams(String url, ResponseCallback responseHandler) {
		sendRequest(new HttpPost(url), responseHandler);
	}

	private void sendRequest(final HttpUriRequest request, final ResponseCallback responseHandler) {
		threadPool.submit(new RequestTask(request, responseHandler));
	}

	private class RequestTask implements Runnable {
		private final HttpUriRequest request;
		private final ResponseCallback callback;

		RequestTask(HttpUriRequest request, ResponseCallback callback) {
			this.request = request;
			this.callback = callback;
		}

		@Override
		public void run() {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onStart();
				}
			});
			String body = null;
			Throwable error = null;
			try {
				HttpContext context = new BasicHttpContext();
				// RetryHandler reads "http.request" from the context.
				context.setAttribute("http.request", request);
				HttpResponse response = httpClient.execute(request, context);
				StatusLine status = response.getStatusLine();
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					body = EntityUtils.toString(entity, ENCODING);
				}
				if (status.getStatusCode() >= 300) {
					error = new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
				}
			} catch (Throwable e) {
				error = e;
			}
			final String content = body;
			final Throwable failure = error;
			post(new Runnable() {
				@Override
				public void run() {
					if (failure == null) {
						callback.onSuccess(content);
					} else {
						callback.onFailure(failure, content);
					}
				}
			});
			post(new Runnable() {
				@Override
				public void run() {
					callback.onFinish();
				}
			});
		}

		private void post(Runnable r) {
			if (callback != null) {
				mainHandler.post(r);
			}
		}
	}

}
