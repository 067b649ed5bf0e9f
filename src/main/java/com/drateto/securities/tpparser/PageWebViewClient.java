/*
 * Routes link clicks in a WebView: dial links open the phone dialer, http and https links reload
 * in the same view, and each finished page gets its URL passed to the page's JSONConvert script.
 */
package com.drateto.securities.tpparser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

class PageWebViewClient extends WebViewClient {

	final JsonResultParser owner;

	PageWebViewClient(JsonResultParser o) {
		super();
		owner = o;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.indexOf("tel:") > -1) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			owner.context.startActivity(intent);		
		}else if(url.startsWith("http:") || url.startsWith("https:")){
			view.loadUrl(url);
		}
		// Returning true stops the WebView's own loading, so links with any other scheme do
		// nothing.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// JSONObject.quote turns the URL into an escaped, quoted JavaScript string literal.
		view.loadUrl("javascript:JSONConvert(" + JSONObject.quote(url) + ")");
	}
}
