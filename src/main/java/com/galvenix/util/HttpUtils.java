/*
 * Provides static HTTP helpers on Apache HttpClient. httpGet and httpPost each build a fresh
 * client with createHttpClient, execute one request, read the body as a string, and shut that
 * client down in finally. Any exception is printed and the helper returns null. Each client adds
 * an Accept-Encoding gzip header to requests and wraps gzip-encoded replies in GzipEntity, so
 * callers always read decompressed text. releaseClient shuts down and removes a client stored in
 * clientCache under a key.
 */
package com.galvenix.util;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	private static HashMap clientCache = new HashMap();

	public static String httpGet(String path, String key, String enc) {
		// A null encoding defaults to UTF-8.
		if (enc == null)
			enc = "UTF-8";
		HttpClient httpClient = null;
		try {
			String responseContent = "";
			// Each call has its own client: the call shuts its client down when it ends, and a client shared
			// under the key was shut down under the calls still using it.
			httpClient = createHttpClient();
			HttpGet request = new HttpGet(path);
			HttpResponse response = httpClient.execute(request);
			// EntityUtils uses the charset from the reply's Content-Type when present, and enc
			// only otherwise.
			responseContent = EntityUtils.toString(response.getEntity(), enc);
			return responseContent;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shuts down this call's private connection manager and frees its sockets, including
			// on the success path after the return value is computed.
			httpClient.getConnectionManager().shutdown();
		}
		// Reached only when an exception was caught.
		return null;
	}

	public static String httpPost(String path, HashMap params, String key,
			String enc) {
		if (enc == null)
			enc = "UTF-8";
		HttpClient httpClient = null;
		HttpEntity entity = null;
		try {
			// Each call has its own client: the call shuts its client down when it ends, and a client shared
			// under the key was shut down under the calls still using it.
			httpClient = createHttpClient();
			HttpPost request = new HttpPost(path);

			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// A null map yields an empty form body. Each value is cast to String, so a non-String
			// value throws ClassCastException, which the catch turns into a null result.
			if (params != null) {
				Set<String> keys = params.keySet();
				for (Iterator k = keys.iterator(); k.hasNext();) {
					String p = (String) k.next();
					nvps.add(new BasicNameValuePair(p, (String) params.get(p)));
				}

			}
			// Sends the pairs as an application/x-www-form-urlencoded body in enc.
			request.setEntity(new UrlEncodedFormEntity(nvps, enc));
			HttpResponse response = httpClient.execute(request);
			entity = response.getEntity();
			String result = EntityUtils.toString(entity, enc);
			// Called after the body has been read, to release any remaining content.
			entity.consumeContent();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return null;
	}

	/**
	 * Settings: HTTP/1.1, ISO-8859-1 as the default content charset, expect-continue enabled, and
	 * a fixed browser user agent. Timeouts are 5 s to obtain a pooled connection, 15 s to connect
	 * and 20 s of socket inactivity. The http scheme uses port 80 and https port 443.
	 */
	public static synchronized HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams
				.setUserAgent(
						params,
						"Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1; CIBA; .NET CLR 2.0.50727; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
		ConnManagerParams.setTimeout(params, 5000L);
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 20000);

		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ThreadSafeClientConnManager tsccm = new ThreadSafeClientConnManager(
				params, schReg);
		DefaultHttpClient httpClient = new DefaultHttpClient(tsccm, params);
		httpClient.addRequestInterceptor(new RequestHeaderInterceptor());
		httpClient.addResponseInterceptor(new GzipResponseInterceptor());
		return httpClient;
	}

	/**
	 * A missing key skips the shutdown; the remove is then a no-op.
	 */
	public static void releaseClient(String key) {
		HttpClient httpClient = (HttpClient) clientCache.get(key);
		if (null != httpClient) {
			httpClient.getConnectionManager().shutdown();
		}
		clientCache.remove(key);
	}

	/** Asks the server for a gzip-compressed reply. */
	static class RequestHeaderInterceptor implements HttpRequestInterceptor {
		@Override
		public void process(HttpRequest request, HttpContext context) {
			// An Accept-Encoding header already set by the caller is kept.
			if (!request.containsHeader("Accept-Encoding")) {
				request.addHeader("Accept-Encoding", "gzip");
			}
		}
	}

	/** Unwraps a gzip-encoded reply body. */
	static class GzipResponseInterceptor implements HttpResponseInterceptor {
		@Override
		public void process(HttpResponse response, HttpContext context) {
			HttpEntity entity = response.getEntity();
			// Replies without a body are left unchanged.
			if (entity == null) {
				return;
			}
			Header encoding = entity.getContentEncoding();
			if (encoding != null) {
				HeaderElement[] codecs = encoding.getElements();
				for (int i = 0; i < codecs.length; i++) {
					// Content-Encoding elements are matched case-insensitively. The first gzip
					// match wraps the entity; any other encoding is left as it is.
					if (codecs[i].getName().equalsIgnoreCase("gzip")) {
						response.setEntity(new GzipEntity(entity));
						return;
					}
				}
			}
		}
	}

	static class GzipEntity extends HttpEntityWrapper {
		public GzipEntity(HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IllegalStateException,
				IOException {
			// Each call wraps a new GZIPInputStream around the underlying stream.
			return new GZIPInputStream(wrappedEntity.getContent());
		}

		@Override
		public long getContentLength() {
			// -1 means the length is unknown, since the Content-Length header counts compressed
			// bytes, not decompressed ones.
			return -1L;
		}
	}

}
