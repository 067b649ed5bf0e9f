/*
 * Installs a download listener built from this task on the fragment's web view, then loads the
 * stored URL into it.
 */
package com.drateto.trade.view;

class LoadUrlWithDownloadTask implements Runnable {
	final WebAuctionFragment fragment;
	final String url;

	LoadUrlWithDownloadTask(WebAuctionFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void run() {
		fragment.webView.setDownloadListener(new OwnerDownloadListener(this));
		fragment.webView.loadUrl(url);
	}
}
