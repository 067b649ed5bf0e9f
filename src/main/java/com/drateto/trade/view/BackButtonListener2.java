/*
 * Sends the action-bar back button to the web view's history first, and only leaves through the
 * activity when no page remains.
 */
package com.drateto.trade.view;

import android.view.View;

class BackButtonListener2 implements View.OnClickListener {
	final WebAuctionFragment fragment;

	BackButtonListener2(WebAuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			fragment.activity.onBackPressed();
		}
	}
}
