/*
 * Lets the owner handle web view links whose path, after the billing folder under the app's files
 * directory, starts with "$", and after each page load asks the owner's web view to check the
 * owner's URL again.
 */
package com.drateto.trade.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/*package*/class BillingWebViewClient extends WebViewClient {
	final AccountWebFragment owner;
	BillingWebViewClient(AccountWebFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = false;
		String baseUrl = owner.activity.getFilesDir().getPath () + "/billing/";
		final String urlSchemaPrefix = "$INFO";
		int pos = url.indexOf(baseUrl);
		// If url lacks baseUrl, pos is -1 and path starts at baseUrl.length() - 1, or is empty for a shorter url.
		String path = url.substring(Math.min(pos + baseUrl.length(), url.length()));

		// A "$" path other than "$INFO" starts out as handled; owner.handleUrl receives that flag
		// and returns the final decision, so a "$INFO" link can still fall through to default
		// loading.
		if (path.startsWith("$")) {
			if (!path.startsWith(urlSchemaPrefix)) {
				handled = true;
			}
			handled = owner.handleUrl(path, handled);
		}
		if (handled) return true;
		return super.shouldOverrideUrlLoading(view, url);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.webView.shouldInterceptUrl(owner.webView, owner.url);
	}
}
