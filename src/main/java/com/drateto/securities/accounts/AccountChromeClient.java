/*
 * Routes page events from a web view back to its AccountDialogs owner. An alert raised while the
 * owner holds a "$FORM" result becomes the next page request. Full load progress ends the loading
 * state.
 */
package com.drateto.securities.accounts;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertHelper;

class AccountChromeClient extends WebChromeClient {
	final AccountDialogs owner ;
	AccountChromeClient(final AccountDialogs accountDialog) {
		owner = accountDialog ;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		if (owner.formResult.startsWith("$FORM")) {
			String command = owner.formResult.substring(owner.formResult.indexOf("(") + 1, owner.formResult.indexOf(")"));
			String r = (message == null) ? "" : message;
			// The placeholder "[*" plus lastUrl plus "]" takes the alert text, so with lastUrl "p"
			// and alert "42", "a=[*p]" becomes "a=42"; a null alert becomes empty.
			command = command.replace("[*" + owner.lastUrl + "]", r);
			
			if (command.contains("[CN]")) {
				String cn = CertHelper.getCertSerial(owner.activity, owner.brokerCode, UserGroup.getInstance().getCurrentUserInfo().getId());
				command = command.replace("[CN]",cn);
			}
			
			owner.requestPage(command, "程序執行中請稍候...");
		}
		// The result is confirmed on every path, including when no request is sent.
		result.confirm();
		return true;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (owner.loadingIndicator != null) {
			if (newProgress >= 100) {
				owner.batchEnabled = true;
				owner.hideProgress();
			}
		}
		super.onProgressChanged(view, newProgress);
	}
}
