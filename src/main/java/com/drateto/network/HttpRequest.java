/*
 * Plain holder of request settings that the GET and POST tasks read directly; non-positive
 * timeouts mean the GET task's defaults.
 */
package com.drateto.network;

import java.util.Hashtable;

public class HttpRequest {

	public String url;
	public String[][] headers;
	public byte[] body;
	public String label;
	public int connectTimeout;
	public int readTimeout;
	public String proxyHost;
	public int proxyPort;
	public Object tag;
	public ResultListener listener;
	public int bodyType;
	public int responseType;
	public String userAgent;
	public Hashtable<String, String> params;
}
