/*
 * Passes each progress change straight to the default WebChromeClient handling; AuthWebPageView
 * installs it on its WebView.
 */
package com.drateto.function.ipconfig;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
	final AuthWebPageView owner;

	ProgressChromeClient(AuthWebPageView authWebPageView)
	{
		owner = authWebPageView;
	}

	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		super.onProgressChanged(view, progress);
	}
}
