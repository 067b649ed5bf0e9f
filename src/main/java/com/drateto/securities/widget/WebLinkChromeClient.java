/*
 * Chrome client for the link dialog's WebView that keeps its owner and leaves JavaScript alerts to
 * the default WebChromeClient handling.
 */
package com.drateto.securities.widget;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebLinkChromeClient extends WebChromeClient {

	final WebLinkDialog owner;

	WebLinkChromeClient(WebLinkDialog owner) {
		this.owner = owner;
	}

	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
}
