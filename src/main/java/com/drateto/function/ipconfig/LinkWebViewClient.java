/*
 * Routes navigation inside a WebView. URLs containing tel: open the dialer through the
 * controller's activity, and http or https URLs load in the same view.
 */
package com.drateto.function.ipconfig;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient
{

	final LoginController			controller;

	LinkWebViewClient(LoginController loginController)
	{
		controller = loginController;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Matches tel: anywhere in the URL, not only as a prefix.
		if (url.indexOf("tel:") > -1)
		{
			Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse(url));
			controller.activity.startActivity(intent);
		}
		else if (url.startsWith("http:") || url.startsWith("https:"))
		{
			view.loadUrl(url);
		}

		// Returning true for every URL stops the WebView from navigating on its own, so other
		// schemes are dropped.
		return true;
	}
}
