package com.drateto.appwidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {

	private static HttpRequester instance;

	private HttpRequester() {
	}

	public static synchronized HttpRequester getInstance() {
		if (instance == null)
			instance = new HttpRequester();
		return instance;
	}

	/**
	 * Result of the last request: 0 on success, the HTTP status code for a
	 * non-200 response, or an error code (2 socket timeout, 3 connect
	 * timeout, 4 I/O error, 5 parse error, 6 protocol error, 7 bad JSON).
	 */
	public int lastStatus;
	public final String charset = "utf-8";
	public final String appName = "EXAMPLEEASY";
	public final String packageName = "com.example.easy";
	public final String appTag = "EASY";
	public final String appKey = "YOUR_APP_ID";

	public JSONObject requestJson(String requestUrl) {
		WidgetHelper.logInfo("requestJSON == " + requestUrl);
		StringBuilder builder = new StringBuilder();
		HttpGet get = null;
		JSONObject jobj = null;
		try {
			get = new HttpGet(requestUrl);
			get.addHeader("Accept-Encoding", "gzip");
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(get);
			WidgetHelper.logInfo("requestJSON result code == "
					+ response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				InputStream is = response.getEntity().getContent();
				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");

				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(is);
				}

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, charset), 8192);
				String line = null;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				try {
					jobj = new JSONObject(builder.toString());
					lastStatus = 0;
				} catch (JSONException e) {
					jobj = null;
					lastStatus = 7;
					WidgetHelper.logInfo("error JSON==" + builder.toString());
				}
			} else {
				lastStatus = response.getStatusLine().getStatusCode();
			}
		} catch (ClientProtocolException protocol) {
			lastStatus = 6;
		} catch (ParseException parse) {
			lastStatus = 5;
		} catch (org.apache.http.conn.ConnectTimeoutException cte) {
			lastStatus = 3;
		} catch (SocketTimeoutException ste) {
			lastStatus = 2;
		} catch (IOException io) {
			lastStatus = 4;
		} finally {
			if (get != null) {
				get.abort();
				get = null;
			}
		}

		return jobj;
	}

	public Bitmap requestImage(String requestUrl) {
		WidgetHelper.logInfo("requestImage == " + requestUrl);
		Bitmap bitmap = null;
		HttpGet get = null;
		try {
			get = new HttpGet(requestUrl);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(get);
			WidgetHelper.logInfo("requestImage result code == "
					+ response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				bitmap = BitmapFactory.decodeStream(response.getEntity()
						.getContent());
				lastStatus = 0;
			} else {
				lastStatus = response.getStatusLine().getStatusCode();
			}

		} catch (ClientProtocolException protocol) {
			lastStatus = 6;
		} catch (ParseException parse) {
			lastStatus = 5;
		} catch (org.apache.http.conn.ConnectTimeoutException cte) {
			lastStatus = 3;
		} catch (SocketTimeoutException ste) {
			lastStatus = 2;
		} catch (IOException io) {
			lastStatus = 4;
		} finally {
			if (get != null) {
				get.abort();
				get = null;
			}
		}

		return bitmap;
	}

	public String requestNewsData(String requestUrl) {
		String strJson = null;
		StringBuilder builder = new StringBuilder();
		HttpGet get = null;
		try {
			get = new HttpGet(requestUrl);
			get.addHeader("Accept-Encoding", "gzip");
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(get);
			WidgetHelper.logInfo("requestNewsData result code == "
					+ response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				InputStream is = response.getEntity().getContent();
				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");

				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(is);
				}

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, charset), 8192);
				String line = null;
				// lines are kept apart by the \u0002 separator
				while ((line = reader.readLine()) != null) {
					builder.append(line).append((char) 2);
				}
				strJson = builder.toString();
				lastStatus = 0;
			} else {
				lastStatus = response.getStatusLine().getStatusCode();
			}
		} catch (ClientProtocolException protocol) {
			lastStatus = 6;
		} catch (ParseException parse) {
			lastStatus = 5;
		} catch (org.apache.http.conn.ConnectTimeoutException cte) {
			lastStatus = 3;
		} catch (SocketTimeoutException ste) {
			lastStatus = 2;
		} catch (IOException io) {
			lastStatus = 4;
		} finally {
			if (get != null) {
				get.abort();
				get = null;
			}
		}

		return strJson;
	}
}
