/*
 * Sends one HTTP POST through an Apache HttpClient on a background thread and reports the outcome
 * to the request's listener. run() copies the headers, builds a client from ClientFactory, applies
 * the user agent and an optional proxy, and chooses the body: form-encoded params when bodyType is
 * 0, raw body bytes otherwise. After execution it copies every response header into the Response
 * rows. On status 200 it gunzips a gzip body and converts the result by responseType; otherwise it
 * reports the status code and status line. Each caught exception type maps to its own negative
 * code, and the connection manager is shut down whenever a client was created.
 */
package com.drateto.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpTask implements Runnable {

	private HttpRequest request;
	boolean debugEnabled;

	public HttpTask(HttpRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		debugEnabled = NetworkLogger.level > 0 ? true : false;
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// Built before the try block, so an invalid URL throws out of run() instead of reaching
		// the listener.
		HttpPost postRequest = new HttpPost(request.url);
		if (request.headers != null) {
			for (int i = 0; i < request.headers.length; i++) {
				if (debugEnabled)
					NetworkLogger.log("HttpGet Header:" + request.headers[i][0] + "=" + request.headers[i][1]);
				postRequest.setHeader(request.headers[i][0], request.headers[i][1]);
			}
		}
		HttpClient httpClient = null;
		Response response = new Response();
		try {
			// The key, keystore, algorithm and certificate exceptions caught below (codes -6 to
			// -10) can only come from this call, since no other call in the block declares them.
			httpClient = ClientFactory.createHttpClient();
			if (request.userAgent != null)
				httpClient.getParams().setParameter(HttpProtocolParams.USER_AGENT,
				        request.userAgent);

			if (request.proxyHost != null)
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
				        new HttpHost(request.proxyHost, request.proxyPort));

			// With bodyType 0, params must be set; keys() is called on it without a null check,
			// and every entry is sent UTF-8 form-encoded.
			if (request.bodyType == 0) {
				List<NameValuePair> paramList = new ArrayList<NameValuePair>();
				Enumeration keyList = this.request.params.keys();
				while ((keyList != null) && (keyList.hasMoreElements())) {
					String key = (String)keyList.nextElement();
					String value = this.request.params.get(key);
					paramList.add(new BasicNameValuePair(key, value));
				}
				postRequest.setEntity(new UrlEncodedFormEntity(paramList, HTTP.UTF_8));
			} else {
				// Any nonzero bodyType sends the body bytes unchanged, labelled
				// multipart/form-data.
				ByteArrayEntity bae = new ByteArrayEntity(request.body);
				bae.setContentType("multipart/form-data");
				postRequest.setEntity(bae);
			}

			HttpResponse httpResponse = httpClient.execute(postRequest);
			Header[] headers = httpResponse.getAllHeaders();
			if (headers != null) {
				// One row per header in response order; repeated names stay as separate rows,
				// unlike the GET task, which keeps one row per name.
				response.rows = new String[headers.length][2];
				for (int i = 0; i < headers.length; i++) {
					response.rows[i][0] = headers[i].getName();
					response.rows[i][1] = headers[i].getValue();
					if (debugEnabled)
						NetworkLogger.log("HttpPost Header:" + response.rows[i][0] + "=" + response.rows[i][1]);
				}
			}

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				response.code = 200;
				Header contentEncodingHeader = httpResponse.getFirstHeader("Content-Encoding");
				// Only gzip is decoded; any other encoding reaches the conversion branch below as
				// received.
				if ((contentEncodingHeader != null) && (contentEncodingHeader.getValue().equalsIgnoreCase("gzip"))) {
					ByteArrayInputStream bais = new ByteArrayInputStream(EntityUtils.toByteArray(httpResponse.getEntity()));
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					GZIPInputStream is = new GZIPInputStream(bais, 256);
					byte[] buf = new byte[256];
					int readNum = 0;
					while ((readNum = is.read(buf)) != -1)
						baos.write(buf, 0, readNum);
					is.close();
					bais.close();
					if (2 == request.responseType)
						response.service = PacketUtil.bytesToString(baos.toByteArray());
					else if (3 == request.responseType)
						response.payload = baos.toByteArray();
				} else {
					// Uncompressed strings are decoded as UTF-8 by EntityUtils, while the
					// gunzipped path above uses PacketUtil.bytesToString.
					if (2 == request.responseType)
						response.service = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					else if (3 == request.responseType)
						response.payload = EntityUtils.toByteArray(httpResponse.getEntity());
				}
				request.listener.onResult(response);
			} else {
				// The message is the full status line, e.g. "HTTP/1.1 404 Not Found"; the body is
				// not read and the Response is not passed.
				request.listener.onError(httpResponse.getStatusLine().getStatusCode(), httpResponse.getStatusLine().toString());
			}
		} catch (ClientProtocolException e) {
			// The subclass catches must come before IOException, or Java rejects the later ones as
			// unreachable; this order keeps codes -1, -3 and -4 distinct from -5.
			request.listener.onError(-1, "ClientProtocolException");
		} catch (ParseException e) {
			request.listener.onError(-2, "ParseException");
		} catch (ConnectTimeoutException e) {
			request.listener.onError(-3, "ConnectTimeoutException");
		} catch (SocketTimeoutException e) {
			request.listener.onError(-4, "SocketTimeoutException");
		} catch (IOException e) {
			request.listener.onError(-5, "IOException");
		} catch (KeyManagementException e) {
			request.listener.onError(-6, "KeyManagementException");
		} catch (KeyStoreException e) {
			request.listener.onError(-7, "KeyStoreException");
		} catch (NoSuchAlgorithmException e) {
			request.listener.onError(-8, "NoSuchAlgorithmException");
		} catch (CertificateException e) {
			request.listener.onError(-9, "CertificateException");
		} catch (UnrecoverableKeyException e) {
			request.listener.onError(-10, "UnrecoverableKeyException");
		} finally {
			// The client is never reused, so its connections are released here after each request.
			if (httpClient != null) {
				if (httpClient.getConnectionManager() != null)
					httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
