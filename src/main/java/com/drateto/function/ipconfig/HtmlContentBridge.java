/*
 * Receives page HTML from the WebView's JavaScript. Only while AuthWebPageView has a request
 * pending, it passes the text between a start marker and an end marker to the callback.
 */
package com.drateto.function.ipconfig;

import android.webkit.JavascriptInterface;

class HtmlContentBridge
{
	final AuthWebPageView owner;

	HtmlContentBridge(AuthWebPageView authWebPageView)
	{
		owner = authWebPageView;
	}

	@JavascriptInterface
	public void getContent(String authContent)
	{
		if (!owner.contentRequested || authContent == null) {
			return;
		}
		// Cleared before parsing, so each request yields at most one callback, even when no
		// markers are found.
		owner.contentRequested = false;
		if (authContent.indexOf("AuthModeStart@#~DratetoTelecomWIFI@#%%") > -1) {
			int startIndex = authContent.indexOf("AuthModeStart@#~DratetoTelecomWIFI@#%%");
			startIndex = startIndex + "AuthModeStart@#~DratetoTelecomWIFI@#%%".length();
			// The end marker is searched only after the start marker; for START abc END the
			// callback gets abc, and a missing end marker delivers nothing.
			int endIndex = authContent.indexOf("AuthModeEnd@#~MitakeTelecomWIFI@#%%", startIndex);
			if (endIndex > -1) {
				authContent = authContent.substring(startIndex, endIndex);
				owner.callback.onAuthContent(authContent);
			}
		}
	}
}
