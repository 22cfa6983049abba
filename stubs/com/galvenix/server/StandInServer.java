// Stand-in: the stand-in for the app's HTTP servers (see the class comment).
package com.galvenix.server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's HTTP servers (api.example, users.example, updates.example and the other hosts the code
 * names; src/test/hosts maps them all to 127.0.0.1). Listens on 127.0.0.1:80, and for HTTPS on 127.0.0.1:443 with
 * the self-signed certificate of dj.calls.example in stubs/dj.calls.example.p12 (the test JVM trusts that store: its
 * javax.net.ssl.trustStore in the pom's surefire argLine), and answers each request with a reply computed
 * from the request and the small data set shipped in stubs/data (see StandInData). Routes are keyed
 * "host/path" (port dropped, repeated and trailing slashes folded); a request with no route gets 404.
 */
public final class StandInServer implements HttpHandler {

	/** One endpoint: computes the reply body from the request. */
	public interface Route {
		String answer(Request request) throws Exception;
	}

	/** A request as a route sees it: host, path, method and the parameters of query and form body together. */
	public static final class Request {
		public final String host, path, method;
		public final Map<String, String> params = new HashMap<String, String>();
		/** Parts of a multipart body that carried a file name: part name to bytes. */
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();

		Request(String host, String path, String method) {
			this.host = host;
			this.path = path;
			this.method = method;
		}

		public String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public int getInt(String name, int otherwise) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return otherwise;
			}
		}

		public String toString() {
			return method + " " + host + path + " " + params;
		}
	}

	private final HttpServer server;
	private HttpsServer tls;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	/** Every request answered, in order (tests read what reached the server). */
	public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
	public final StandInData data;

	private StandInServer(HttpServer server, StandInData data) {
		this.server = server;
		this.data = data;
	}

	/**
	 * Starts the server on ports 80 and 443 (HTTPS) of 127.0.0.1 (or of the loopback address in the system property
	 * standin.address, which the hosts file must then name) with the shipped data and every route.
	 */
	public static StandInServer start() throws IOException {
		InetAddress address = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
		HttpServer s = HttpServer.create(new InetSocketAddress(address, 80), 0);
		StandInServer handler = new StandInServer(s, StandInData.load());
		PortalRoutes.register(handler);
		ShbRoutes.register(handler);
		JzRoutes.register(handler);
		JzTabRoutes.register(handler);
		DjRoutes.register(handler);
		DwRoutes.register(handler);
		DcbRoutes.register(handler);
		YcbRoutes.register(handler);
		PathRoutes.register(handler);
		SqbRoutes.register(handler);
		s.createContext("/", handler);
		s.start();
		handler.tls = HttpsServer.create(new InetSocketAddress(address, 443), 0);
		handler.tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
		handler.tls.createContext("/", handler);
		handler.tls.start();
		return handler;
	}

	/**
	 * A TLS context with the key and certificate of dj.calls.example (stubs/dj.calls.example.p12, password standin):
	 * Conscrypt's when it is on the class path, as Robolectric puts it first for the app's side (the JDK's own TLS
	 * fails once Conscrypt is first: its groups and key exchange get Conscrypt's parameters), else the JVM's.
	 */
	static SSLContext tlsContext() {
		try (FileInputStream in = new FileInputStream("stubs/dj.calls.example.p12")) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, "standin".toCharArray());
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, "standin".toCharArray());
			SSLContext context;
			try {
				context = SSLContext.getInstance("TLS",
						(Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null));
			} catch (ReflectiveOperationException e) {
				context = SSLContext.getInstance("TLS");
			}
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException("stubs/dj.calls.example.p12", e);
		}
	}

	public void stop() {
		server.stop(0);
		tls.stop(0);
	}

	public void route(String hostAndPath, Route route) {
		routes.put(key(hostAndPath), route);
	}

	/** The route registered so far for hostAndPath, or null: a part sharing a path hands other parts' requests to it. */
	public Route routeFor(String hostAndPath) {
		return routes.get(key(hostAndPath));
	}

	/** The last request that reached hostAndPath, or null. */
	public Request last(String hostAndPath) {
		String k = key(hostAndPath);
		synchronized (received) {
			for (int i = received.size() - 1; i >= 0; i--) {
				Request r = received.get(i);
				if (key(r.host + r.path).equals(k)) {
					return r;
				}
			}
		}
		return null;
	}

	static String key(String hostAndPath) {
		String k = hostAndPath.replaceAll("/+", "/");
		while (k.endsWith("/")) {
			k = k.substring(0, k.length() - 1);
		}
		return k;
	}

	/** One request at a time, from either port (the routes share their tables). */
	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		host = host == null ? "localhost" : host.replaceAll(":\\d+$", "");
		Request request = new Request(host, ex.getRequestURI().getPath(), ex.getRequestMethod());
		parseForm(ex.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
		} else if (body.length > 0) {
			parseForm(new String(body, "UTF-8"), request.params);
		}
		Route route = routes.get(key(host + request.path));
		int status = 200;
		String reply;
		if (route == null) {
			status = 404;
			reply = "no route " + host + request.path;
		} else {
			received.add(request);
			try {
				reply = route.answer(request);
			} catch (Exception e) {
				status = 500;
				reply = String.valueOf(e);
			}
		}
		byte[] out = reply.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/**
	 * A w x h picture of one colour as a 24-bit BMP. Replies go out as UTF-8 text, so sizes and colour must keep every
	 * byte below 0x80 (then the text's bytes are the picture's).
	 */
	public static String bmp(int w, int h, int rgb) {
		int row = (w * 3 + 3) / 4 * 4, size = 54 + row * h;
		char[] b = new char[size];
		int[][] fields = { { 2, size }, { 10, 54 }, { 14, 40 }, { 18, w }, { 22, h }, { 26, 1 }, { 28, 24 },
				{ 34, row * h } };
		for (int[] f : fields) {
			for (int i = 0; i < 4; i++) {
				b[f[0] + i] = (char) (f[1] >> (8 * i) & 0xff);
			}
		}
		b[0] = 'B';
		b[1] = 'M';
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w * 3; x++) {
				b[54 + y * row + x] = (char) (rgb >> (8 * (x % 3)) & 0xff);
			}
		}
		for (char c : b) {
			if (c > 0x7f) {
				throw new IllegalArgumentException("picture byte above 0x7f");
			}
		}
		return new String(b);
	}

	/** Page number page (from 1) of size rows. */
	public static JSONArray page(List<JSONObject> rows, int page, int size) {
		JSONArray out = new JSONArray();
		for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
			out.put(rows.get(i));
		}
		return out;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	static void parseForm(String form, Map<String, String> into) throws IOException {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() == 0) {
				continue;
			}
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	static void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
		String text = new String(body, "ISO-8859-1");
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) {
				continue;
			}
			if (head.contains("filename=")) {
				request.files.put(name.group(1), content.getBytes("ISO-8859-1"));
			} else {
				request.params.put(name.group(1), new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
	}
}
