/*
 * Runs one GET request through an Apache HttpClient obtained from ClientFactory, applying the
 * request's headers, user agent and proxy, and reports the outcome to request.listener. On status
 * 200 it buffers the entity, inflates gzip or raw deflate bodies, and stores text or bytes
 * according to responseType before calling onResult. Any other status goes to onError with the
 * numeric code and the full status line. Each checked exception type maps to its own negative code
 * from -1 to -10, and the client's connection manager is shut down after every run.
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
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class HttpGetTask implements Runnable {

	private HttpRequest request;

	boolean logEnabled;

	public HttpGetTask(HttpRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
        // The log level is read again at the start of every run, so a level change applies to the
        // next task that starts.
        logEnabled = NetworkLogger.level > 0;
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        if (logEnabled) {
            NetworkLogger.log("ExampleHttpGet:" + request.url);
        }
		HttpGet getRequest = new HttpGet(request.url);
		if (request.headers != null) {
			for (int i = 0; i < request.headers.length; i++) {
                if (logEnabled) {
                    NetworkLogger.log("HttpGet Header:" + request.headers[i][0] + "=" + request.headers[i][1]);
                }
				// setHeader replaces any header of the same name, so a repeated name keeps only
				// its last value.
				getRequest.setHeader(request.headers[i][0], request.headers[i][1]);
			}
		}

		HttpClient httpClient = null;
		Response response = new Response();

		try {
			ClientFactory.setTimeout(request.connectTimeout);
			httpClient = ClientFactory.create();

            if (request.userAgent != null) {
                httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, request.userAgent);
            }

            if (request.proxyHost != null) {
                // proxyPort is used only when proxyHost is non-null.
                HttpHost proxy = new HttpHost(request.proxyHost,
                        request.proxyPort);
                httpClient.getParams().setParameter(
                        ConnRoutePNames.DEFAULT_PROXY, proxy);
            }

			HttpResponse httpResponse = httpClient.execute(getRequest);

			Header[] headers = httpResponse.getAllHeaders();

			if (headers != null) {
				// Unlike HttpConnectionClient, every response header gets its own row, in order,
				// including repeated names.
				response.rows = new String[headers.length][2];
				for (int i = 0; i < headers.length; i++) {
					response.rows[i][0] = headers[i].getName();
					response.rows[i][1] = headers[i].getValue();
                    if (logEnabled) {
                        NetworkLogger.log("HttpGet Header:" + response.rows[i][0] + "="
                                + response.rows[i][1]);
                    }
				}
			}

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				response.code = HttpStatus.SC_OK;

				// Only the first Content-Encoding header is checked, and its value is compared
				// case-insensitively.
				Header header = httpResponse.getFirstHeader("Content-Encoding");
				if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
					byte[] data = EntityUtils.toByteArray(httpResponse
							.getEntity());
					ByteArrayInputStream bais = new ByteArrayInputStream(data);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The entity is fully buffered into data before decompressing, so the whole
					// body is held in memory twice.
					GZIPInputStream gzip = new GZIPInputStream(bais, 256);
					byte[] buf = new byte[256];

					int offset = -1;
					while ((offset = gzip.read(buf)) != -1) {
							baos.write(buf, 0, offset);
					}
					gzip.close();
					bais.close();

					if (2 == request.responseType) {
						response.service = PacketUtil.bytesToString(baos
								.toByteArray());
					} else if (3 == request.responseType) {
						response.payload = baos.toByteArray();
					}

				} else if (header != null 
						&& header.getValue().equalsIgnoreCase("deflate")) {
					byte[] data = EntityUtils.toByteArray(httpResponse
							.getEntity());
					ByteArrayInputStream bais = new ByteArrayInputStream(data);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Inflater(true) expects raw deflate data with no zlib header; a failure to
					// inflate is reported as -5.
					InflaterInputStream iis = new InflaterInputStream(bais,
							new Inflater(true), 256);
					byte[] buf = new byte[256];

					int offset = -1;
					while ((offset = iis.read(buf)) != -1) {
						baos.write(buf, 0, offset);
					}
					iis.close();
					bais.close();

					if (2 == request.responseType) {
						response.service = PacketUtil.bytesToString(baos
								.toByteArray());
					} else if (3 == request.responseType) {
						response.payload = baos.toByteArray();
					}

				} else {
					if (2 == request.responseType) {
						// Bodies that are not encoded are read straight from the entity;
						// EntityUtils.toString decodes them with the entity's charset or its
						// default.
						response.service = EntityUtils.toString(httpResponse
								.getEntity());
					} else if (3 == request.responseType) {
						response.payload = EntityUtils.toByteArray(httpResponse
								.getEntity());
					}
				}

				// listener is dereferenced without a null check; a null listener throws
				// NullPointerException, which no catch clause handles, so it escapes run after the
				// finally block.
				request.listener.onResult(response);

			} else {
				request.listener.onError(httpResponse.getStatusLine()
						.getStatusCode(), httpResponse.getStatusLine()
						.toString());
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException and both timeout exceptions extend IOException, so they must
			// be caught before the IOException clause; in the reverse order the code would not
			// compile.
			request.listener.onError(-1, "ClientProtocolException");
		} catch (ParseException e) {
			request.listener.onError(-2, "ParseException");
		} catch (ConnectTimeoutException cte) {
			request.listener.onError(-3, "ConnectTimeoutException");
		} catch (SocketTimeoutException ste) {
			request.listener.onError(-4, "SocketTimeoutException");
		} catch (IOException e) {
			request.listener.onError(-5,"IOException");
		} catch (KeyManagementException ke) {
			// These security exceptions are checked and are caught here, so they can only come
			// from the ClientFactory calls; the other calls in the try do not declare them.
			request.listener.onError(-6, "KeyManagementException");
		} catch (KeyStoreException kse) {
			request.listener.onError(-7, "KeyStoreException");
		} catch (NoSuchAlgorithmException nse) {
			request.listener.onError(-8, "NoSuchAlgorithmException");
		} catch (CertificateException ce) {
			request.listener.onError(-9, "CertificateException");
		} catch (UnrecoverableKeyException uke) {
			request.listener.onError(-10, "UnrecoverableKeyException");
		} finally {
			// Shutting down the connection manager closes its connections after success and
			// failure alike.
			if (httpClient != null && httpClient.getConnectionManager() != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

}
