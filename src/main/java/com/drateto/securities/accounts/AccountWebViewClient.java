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
	final AccountDialogs this$0 ;
	AccountWebViewClient(final AccountDialogs accountDialog) {
		this$0 = accountDialog ;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DratetoLog.debug("AccountWebView::shouldOverrideUrlLoading() == " + url);
		// While auto-submitting or while progress is showing, every navigation is swallowed.
		if(this$0.autoSubmit || this$0.isProgressShowing())
			return true;
		
		// 設定憑證id
		if(this$0.brokerCode.toUpperCase(Locale.US).equals("ESUN")){
			
			// Locale.US keeps upper-casing independent of the device locale. Sign mode is 2 when a
			// key is stored under "ESUN_<userId>_TWCA_GENKEY", otherwise 0.
			String id = this$0.brokerCode.toUpperCase(Locale.US) + "_" + this$0.userGroup.getCurrentUserInfo().getId() +  "_TWCA_GENKEY" ;
			if (CertManager.hasStored(this$0.activity, id)) {
				TPParameters.getInstance().setSign(2);	
			}
			else {
				TPParameters.getInstance().setSign(0);
			}
				
		}
			
		// Web links and touchstockfbs links are handed to another app through ACTION_VIEW.
		if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("touchstockfbs")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this$0.activity.startActivity(intent);
		}
		else {
			// The function name is the part of the URL after tag.
			String funcName = url.substring(url.indexOf(this$0.tag) + this$0.tag.length());
			// "@" names must exist in pageVariables, otherwise handler message 1 carries the
			// A_COMMAND_UNFIND_W text. "$" names go to doAction, "tel:" opens the dialer without
			// calling, and anything else is ignored.
			if (funcName.startsWith("@")) {
				if (this$0.pageVariables.containsKey(funcName)) {
					String parameter = this$0.pageVariables.get(funcName);
					this$0.handleFunction(funcName, parameter);
				}
				else {
					this$0.handler.sendMessage(this$0.handler.obtainMessage(1, this$0.accInfo.getMessage("A_COMMAND_UNFIND_W")));
				}
			}
			else if (funcName.startsWith("$")) {
				this$0.doAction(funcName, true);
			}
			else if (funcName.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(funcName));
				this$0.activity.startActivity(intent);
			}
		}
		// Always true, so the WebView never loads the URL itself.
		return true;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Progress shows at each page start and is hidden on finish, error or SSL error.
		this$0.showProgress();
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this$0.hideProgress();
		// commandHandler runs after every finished page, not only the first.
		if (this$0.commandHandler!=null)
			this$0.commandHandler.run();
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this$0.hideProgress();
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// The default handling cancels the load, so progress is hidden here as well.
		super.onReceivedSslError(view, handler, error);
		this$0.hideProgress();
	}
}
