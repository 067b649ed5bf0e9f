package com.drateto.securities.accounts;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertHelper;

class AccountChromeClient extends WebChromeClient {
	final AccountDialogs this$0 ;
	AccountChromeClient(final AccountDialogs accountDialog) {
		this$0 = accountDialog ;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Acts only on a "$FORM(...)" result. The text inside the parentheses becomes the command,
		// "[*lastUrl]" becomes the alert message (empty if null), and "[CN]" becomes the
		// certificate serial for the broker and current user.
		if (this$0.formResult.startsWith("$FORM")) {
			String command = this$0.formResult.substring(this$0.formResult.indexOf("(") + 1, this$0.formResult.indexOf(")"));
			String r = (message == null) ? "" : message;
			command = command.replace("[*" + this$0.lastUrl + "]", r);
			
			if (command.contains("[CN]")) {
				String cn = CertHelper.getCertSerial(this$0.activity, this$0.brokerCode, UserGroup.getInstance().getCurrentUserInfo().getId());
				command = command.replace("[CN]",cn);
			}
			
			this$0.requestPage(command, "程序執行中請稍候...");
		}
		// Confirming and returning true releases the page script without showing a native alert.
		result.confirm();
		return true;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (this$0.loadingIndicator != null) {
			// The batch is enabled and progress hidden only at 100%, and only when a loading
			// indicator exists.
			if (newProgress >= 100) {
				this$0.batchEnabled = true;
				this$0.hideProgress();
			}
		}
		super.onProgressChanged(view, newProgress);
	}
}
