/*
 * Routes every navigation of an AdWebView to its handleUrl and ignores page load errors.
 */
package com.drateto.function.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient
{
	final AdWebView adView;
	
	AdWebViewClient(AdWebView adView) {
		this.adView = adView;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// handleUrl always returns true, so the default handling is never reached.
		return adView.handleUrl(view, url) ? true : super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}

}
