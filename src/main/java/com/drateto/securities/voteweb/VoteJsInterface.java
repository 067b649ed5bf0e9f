/*
 * Methods the page calls through the mobile object, each forwarding to the owning view's handler,
 * which must be set first.
 */
package com.drateto.securities.voteweb;

import android.webkit.JavascriptInterface;

public class VoteJsInterface {
	final DratetoWebViewVote webView;

	public VoteJsInterface(DratetoWebViewVote webView) {
		this.webView = webView;
	}

	@JavascriptInterface
	public void SignPkcs7(String data, String func) {
		// 取出回呼函式名稱, 無括號時使用預設名稱
		String funcName = "FunctionX";
		// A name such as doSign(1) becomes doSign; a name without a parenthesis falls back to
		// FunctionX.
		if (func.contains("(")) {
			funcName = func.substring(0, func.indexOf("("));
		}

		webView.handler.onEventDetail(data, funcName);
	}

	@JavascriptInterface
	public void Logout() {
		webView.handler.onEventStart();
	}

	@JavascriptInterface
	public void OpenBrowser(String url) {
		webView.handler.onEventMessage(url);
	}

	@JavascriptInterface
	public void OpenPdf(String url) {
		webView.handler.onEventError(url);
	}
}
