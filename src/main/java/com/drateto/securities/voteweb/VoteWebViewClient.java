/*
 * Tracks page loads for DratetoWebViewVote: a load start shows its loading dialog, a finish hides
 * it, and a load error blanks the page, notifies the view's handler and shows a centered message.
 */
package com.drateto.securities.voteweb;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drateto.securities.object.ACCInfo;

class VoteWebViewClient extends WebViewClient {
	final DratetoWebViewVote webView;

	VoteWebViewClient(DratetoWebViewVote webView) {
		this.webView = webView;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 覆寫使用 internal webView.
		view.loadUrl(url);
		// Returning true after loading the URL here keeps every navigation inside this view rather
		// than passing it to another app.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		webView.showLoading("");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		webView.hideLoading();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// 以空白頁面取代錯誤頁面
		view.loadData("", "text/html", "UTF-8");
		webView.handler.onEventEnd();
		
		Toast toast = Toast.makeText(webView.getContext(), ACCInfo.getInstance().getMessage("A_NO_RESPONSE"), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
