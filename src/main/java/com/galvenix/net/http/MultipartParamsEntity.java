package com.galvenix.net.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * multipart/form-data body built in memory: text parts via addPart, file parts via addFilePart.
 * The closing boundary is written after the part flagged isLast.
 */
class MultipartParamsEntity implements HttpEntity {

	private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private String boundary;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private boolean isSetFirst = false;
	private boolean isSetLast = false;
	private boolean needsSeparator = false;

	public MultipartParamsEntity() {
		StringBuilder buf = new StringBuilder();
		Random rand = new Random();
		for (int i = 0; i < 30; i++) {
			buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
		}
		this.boundary = buf.toString();
	}

	private void writeFirstBoundaryIfNeeds() throws IOException {
		if (!isSetFirst) {
			out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
		} else if (needsSeparator) {
			out.write(("\r\n--" + boundary + "\r\n").getBytes("UTF-8"));
		}
		needsSeparator = false;
		isSetFirst = true;
	}

	private void writeLastBoundaryIfNeeds() {
		if (isSetLast) {
			return;
		}
		try {
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		isSetLast = true;
	}

	public void addPart(String key, String value) {
		try {
			writeFirstBoundaryIfNeeds();
			out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes("UTF-8"));
			out.write(value.getBytes("UTF-8"));
			needsSeparator = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addFilePart(String key, String fileName, InputStream in, boolean isLast) {
		addFilePart(key, fileName, in, "application/octet-stream", isLast);
	}

	public void addFilePart(String key, String fileName, InputStream in, String contentType, boolean isLast) {
		try {
			writeFirstBoundaryIfNeeds();
			out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
			out.write(("Content-Type: " + contentType + "\r\n").getBytes("UTF-8"));
			out.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes("UTF-8"));
			byte[] tmp = new byte[4096];
			int l;
			while ((l = in.read(tmp)) != -1) {
				out.write(tmp, 0, l);
			}
			if (!isLast) {
				out.write(("\r\n--" + boundary + "\r\n").getBytes("UTF-8"));
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (isLast) {
			writeLastBoundaryIfNeeds();
		}
	}

	@Override
	public long getContentLength() {
		writeLastBoundaryIfNeeds();
		return out.toByteArray().length;
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
	}

	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		writeLastBoundaryIfNeeds();
		outstream.write(out.toByteArray());
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	@Override
	public void consumeContent() throws IOException, UnsupportedOperationException {
		if (isStreaming()) {
			throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
		}
	}

	@Override
	public InputStream getContent() throws IOException, UnsupportedOperationException {
		writeLastBoundaryIfNeeds();
		return new ByteArrayInputStream(out.toByteArray());
	}

}
