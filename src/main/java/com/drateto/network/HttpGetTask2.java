/*
 * Runs one HTTP GET on a background thread from an HttpRequest and hands the outcome to the
 * request's listener. run() applies timeouts, headers and user agent, then opens the response (the
 * error stream for status 400 or above) and copies the header fields into the Response rows. It
 * reads the whole body into memory, inflates it when Content-Encoding is deflate, and converts it
 * according to responseType. A 200 status goes through onResponse; other statuses and any
 * exception go through onError, which subclasses can override to change how errors are delivered.
 */
package com.drateto.network;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class HttpGetTask2 implements Runnable {

	/**
	 * Default connect timeout in milliseconds; run() replaces it with the request's value when
	 * that value is positive.
	 */
	private int connectTimeout = 2000;
	private int readTimeout = 5000;
	private HttpRequest request;
	private boolean debugEnabled;
	
	public HttpGetTask2(HttpRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		// Reread on every run, so a change to NetworkLogger.level takes effect on the next
		// request; any positive level turns on URL and header logging.
		debugEnabled = NetworkLogger.level > 0 ? true : false;
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		if (debugEnabled)
			NetworkLogger.log("DratetoHttpGet:" + this.request.url);
		BufferedInputStream is = null;
		HttpURLConnection connection = null;
		ByteArrayOutputStream baos = null;

		// Zero or negative request timeouts keep the defaults, e.g. readTimeout 0 leaves the read
		// timeout at 5000 ms.
		if (this.request.connectTimeout > 0)
			this.connectTimeout = this.request.connectTimeout;
		if (this.request.readTimeout > 0)
			this.readTimeout = this.request.readTimeout;

		Response response = new Response();
		if (request.tag != null)
			response.tag = request.tag;
		try {
			URL url = new URL(this.request.url);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("GET");
			if (request.headers != null) {
				for (int i = 0; i < request.headers.length; i++) {
					if (debugEnabled)
						NetworkLogger.log("HttpGet Header:" + request.headers[i][0] + "=" + request.headers[i][1]);
					connection.setRequestProperty(request.headers[i][0], request.headers[i][1]);
				}
			}

			if (request.userAgent != null)
				connection.setRequestProperty("User-Agent", request.userAgent);

			// getErrorStream can return null when there is no body, so an empty stream is
			// substituted and the read loop below ends at once instead of throwing.
			InputStream raw = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
			is = new BufferedInputStream(raw != null ? raw : new ByteArrayInputStream(new byte[0]));
			Map<String, List<String>> headers = connection.getHeaderFields();
			String contentEncoding = null;
			if (headers != null) {
				// One row per header map entry, including the keyless status line; only the first
				// value of a multi-valued header is kept.
				response.rows = new String[headers.size()][2];
				int i = 0;
				for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
					if (entry.getKey() == null) {
						// the status line has no key; store it as both name and value
						response.rows[i][0] = entry.getValue().get(0);
						response.rows[i][1] = response.rows[i][0];
					} else {
						response.rows[i][0] = entry.getKey();
						response.rows[i][1] = entry.getValue().get(0);
					}
					if (response.rows[i][0].equalsIgnoreCase("Content-Encoding"))
						contentEncoding = response.rows[i][1];
					if (debugEnabled)
						NetworkLogger.log("HttpGet Header:" + response.rows[i][0] + "=" + response.rows[i][1]);
					i++;
				}
			}

			byte[] buf = new byte[1024];
			int readNum = 0;
			baos = new ByteArrayOutputStream();
			// The body is read to the end before the status is checked, so error responses are
			// also fully buffered.
			while ((readNum = is.read(buf, 0, buf.length)) > -1) {
				baos.write(buf, 0, readNum);
			}
			
			if (connection.getResponseCode() == 200) {
				response.code = 200;
				if (contentEncoding != null) {
					if (contentEncoding.equalsIgnoreCase("deflate")) {
						ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
						baos.reset();
						// Inflater(true) expects raw deflate data without a zlib header or
						// checksum; a decoding failure surfaces as an exception and ends in
						// onError with -10001.
						InflaterInputStream is2 = new InflaterInputStream(bais, new Inflater(true), 256);
						buf = new byte[256];
						readNum = 0;
						while ((readNum = is2.read(buf)) != -1) {
							baos.write(buf, 0, readNum);
						}
						is2.close();
						bais.close();
					}
				}
				// responseType 2 yields a string and 3 yields raw bytes; any other value leaves
				// both fields unset but still calls onResponse.
				if (2 == request.responseType)
					response.service = PacketUtil.bytesToString(baos.toByteArray());
				else if (3 == request.responseType)
					response.payload = baos.toByteArray();

				onResponse(response);
			}
			else {
				onError(connection.getResponseCode(), connection.getResponseMessage(), response);
			}
		} catch (Exception e) {
			// Any exception, such as a malformed URL or a timeout, is reported as -10001 with the
			// exception message, which may be null.
			onError(-10001, e.getMessage(), response);
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null)
				connection.disconnect();
		}
	}

	public void onResponse(Response response) {
		request.listener.onResult(response);
	}

	/**
	 * The default delivery drops the partly filled Response; RequestTask overrides this to pass it
	 * on.
	 */
	public void onError(int errorCode, String errorMsg, Response response) {
		request.listener.onError(errorCode, errorMsg);
	}
}
