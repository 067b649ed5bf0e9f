/*
 * Watches page loads in AuthWebPageView's WebView. A load error blanks the view when the page
 * finishes. An error-free page whose host matches the callback URL's host is asked for its HTML
 * through the HTMLOUT bridge.
 */
package com.drateto.function.ipconfig;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadWebViewClient extends WebViewClient
{

	final AuthWebPageView owner;
	/**
	 * Reset when a page starts loading; while set, the page finish clears the view.
	 */
	boolean hasError;

	PageLoadWebViewClient(AuthWebPageView authWebPageView)
	{
		owner = authWebPageView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// A new load cancels any pending request, so a late bridge call from the previous page is
		// ignored.
		owner.contentRequested = false;
		hasError = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		hasError = true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (true == hasError)
		{
			view.clearView();
		}
		else if (isAuthPage(url))
		{
			// hand the page's HTML to the JavaScript bridge
			owner.contentRequested = true;
			// The flag is set before the script runs so the bridge accepts this one call.
			view.loadUrl("javascript:window.HTMLOUT.getContent(document.getElementsByTagName('html')[0].innerHTML);");
		}
	}

	private boolean isAuthPage(String url)
	{
		// Hosts compare ignoring case, so AUTH and auth match; a null URL or one without a host
		// never matches.
		String expected = Uri.parse(owner.callback.getUrl()).getHost();
		String actual = (url == null) ? null : Uri.parse(url).getHost();
		return expected != null && expected.equalsIgnoreCase(actual);
	}

}
