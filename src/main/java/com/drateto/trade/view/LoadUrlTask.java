/*
 * Loads a stored URL into the fragment's web view when run, which is meant for posting onto that
 * view.
 */
package com.drateto.trade.view;

class LoadUrlTask implements Runnable {
	final WebAuctionFragment fragment;
	final String url;

	LoadUrlTask(WebAuctionFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void run() {
		fragment.webView.loadUrl(url);
	}
}
