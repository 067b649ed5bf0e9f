/*
 * Intercepts every navigation in an AccountDialogs web view and returns true, so the web view
 * never loads a link itself. Web and "touchstockfbs" links open through an ACTION_VIEW intent.
 * Other links are cut after the owner's tag and sent to a page-variable function, an owner action
 * or the dialer. Page start, finish and load errors show or hide the owner's progress indicator,
 * and each finished load also runs the owner's commandHandler.
 */
package com.drateto.securities.accounts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.TPParameters;

import java.util.Locale;

class AccountWebViewClient extends WebViewClient {
	final AccountDialogs owner ;
	AccountWebViewClient(final AccountDialogs accountDialog) {
		owner = accountDialog ;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DratetoLog.debug("AccountWebView::shouldOverrideUrlLoading() == " + url);
		// While an auto submit runs or the progress indicator shows, taps are swallowed instead of
		// starting another request.
		if(owner.autoSubmit || owner.isProgressShowing())
			return true;
		
		// 設定憑證id
		if(owner.brokerCode.toUpperCase(Locale.US).equals("ESUN")){
			
			// For this broker the sign setting is 2 when a key is stored under broker, user id and
			// a fixed suffix, such as "ESUN_A123_TWCA_GENKEY", and 0 otherwise.
			String id = owner.brokerCode.toUpperCase(Locale.US) + "_" + owner.userGroup.getCurrentUserInfo().getId() +  "_TWCA_GENKEY" ;
			if (CertManager.hasStored(owner.activity, id)) {
				TPParameters.getInstance().setSign(2);	
			}
			else {
				TPParameters.getInstance().setSign(0);
			}
				
		}
			
		if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("touchstockfbs")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			owner.activity.startActivity(intent);
		}
		else {
			String funcName = url.substring(url.indexOf(owner.tag) + owner.tag.length());
			if (funcName.startsWith("@")) {
				if (owner.pageVariables.containsKey(funcName)) {
					String parameter = owner.pageVariables.get(funcName);
					owner.handleFunction(funcName, parameter);
				}
				else {
					// A name starting with "@" that is missing from pageVariables posts message 1
					// with the not-found text to the owner's handler.
					owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("A_COMMAND_UNFIND_W")));
				}
			}
			else if (funcName.startsWith("$")) {
				owner.doAction(funcName, true);
			}
			else if (funcName.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(funcName));
				owner.activity.startActivity(intent);
			}
		}
		return true;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.showProgress();
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.hideProgress();
		// commandHandler runs after every finished load, not only the first.
		if (owner.commandHandler!=null)
			owner.commandHandler.run();
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		owner.hideProgress();
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		super.onReceivedSslError(view, handler, error);
		owner.hideProgress();
	}
}
