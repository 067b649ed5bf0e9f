/*
 * Sends a GET request to a URL and parses the body as a JSON object, using one shared instance.
 * Its public statusCode records the outcome of the most recent call, so a caller reads it right
 * after requestJson returns null. Gzip bodies are unpacked, and text is decoded as Big5.
 */
package com.drateto.finance.resources.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonClient {
	private static JsonClient oJsonClient;
	public final String charset = "Big5";
	public int statusCode;
	public final String appCode="MTKEASY";
	public final String packageName="com.drateto.easy";
	public final String appType="EASY";
	public final String appKey="YOUR_APP_KEY";

	private JsonClient() {
	}

	public static synchronized JsonClient getInstance() {
		if (oJsonClient == null)
			oJsonClient = new JsonClient();
		return oJsonClient;
	}
	
	// 0 成功
	// 2 讀取逾時
	// 3 連線逾時
	// 4 其他 I/O 錯誤
	// 5 解析錯誤
	// 6 無法處理的通訊協定
	// 7 資料無法解析
	// 其他值為 HTTP 狀態碼
	
	public JSONObject requestJson(String url) {
		DebugLog.log("requestJSON == " + url);
		HttpClient m_oHttpClient;
		HttpGet m_oHttpGet;
		JSONObject m_oJSONObject = null;
		StringBuilder m_oRawData = new StringBuilder();
		m_oHttpGet = new HttpGet(url);

		try {
			// Asks for gzip, but the body is unpacked only when the response's Content-Encoding
			// header says gzip.
			m_oHttpGet.addHeader("Accept-Encoding", "gzip");
			m_oHttpClient = new DefaultHttpClient();
			HttpResponse m_oHttpResponse = m_oHttpClient.execute(m_oHttpGet);
			DebugLog.log("requestJSON result code == "+m_oHttpResponse.getStatusLine().getStatusCode());
			
			if (m_oHttpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream ips = m_oHttpResponse.getEntity().getContent();
				InputStream in = null;

				Header contentEncoding = m_oHttpResponse.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					in = new GZIPInputStream(ips);
				} else {
					in = ips;
				}

				// Lines are appended without their line breaks, which JSON parsing does not need.
				BufferedReader in1 = new BufferedReader(
						new InputStreamReader(in, charset), 8192);
				String line;

				while ((line = in1.readLine()) != null) {
					m_oRawData.append(line);
				}
				try {
					m_oJSONObject = new JSONObject(m_oRawData.toString());
                    statusCode = 0;
					return m_oJSONObject;
				} catch (JSONException e) {
					DebugLog.log("error JSON=="+m_oRawData.toString());
					statusCode = 7;
					return null;
				}
			}else{
        		// Any status other than 200 is stored as is; for example, a 404 leaves statusCode
        		// at 404 and the method returns null.
        		statusCode=m_oHttpResponse.getStatusLine().getStatusCode();
        	}
		}catch (ClientProtocolException e){
			statusCode=6;
		} catch (ParseException e) {
			statusCode=5;
		} catch (ConnectTimeoutException e) {
			statusCode=3;
		} catch (SocketTimeoutException e) {
			statusCode=2;
		} catch (IOException e) {
			statusCode=4;
		}
		finally {
			// Runs on every path, including the early returns, and releases the request's
			// connection.
			m_oHttpGet.abort();
		}
		return null;
	}
}
