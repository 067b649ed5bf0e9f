/*
 * A TradeWebView shown inside a WebViewDialog, taking its channel and user-extra flag from that
 * dialog. Both resolveUrl and getPrevious dismiss the dialog, so resolving a URL or going back
 * closes it.
 */
package com.syterio;

import android.app.Activity;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.view.TradeWebView;

class DialogWebView extends TradeWebView {
	final WebViewDialog dialog;

	DialogWebView(WebViewDialog dialog, Activity activity) {
		super(activity);
		this.dialog = dialog;
	}

	@Override
	protected void resolveUrl() {
		dialog.dismiss();
	}

	@Override
	public Object getPrevious() {
		dialog.dismiss();
		return null;
	}

	@Override
	public void onFinished(String link) {
		
	}

	@Override
	public long getServerTime() {
		// The server time is always reported as 0.
		return 0;
	}

	@Override
	public String getChannel() {
		return dialog.channel;
	}

	@Override
	public String getExtra() {
		if (dialog.showUserExtra) {
			return UserGroup.getInstance().toJson().toString();
		} else {
			return  "";
		}
	}
}
