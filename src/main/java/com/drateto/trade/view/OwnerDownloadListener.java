/*
 * Starts a document download from a WebView. It shows the shared, non-cancelable progress dialog,
 * runs a DownloadDOC task with the URL, user agent and content disposition, and passes on neither
 * the MIME type nor the length.
 */
package com.drateto.trade.view;

import android.webkit.DownloadListener;

import com.drateto.securities.vote.util.DownloadDOC;

class OwnerDownloadListener implements DownloadListener {
	final LoadUrlWithDownloadTask owner;

	OwnerDownloadListener(LoadUrlWithDownloadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Uses the static WebAuctionFragment.progressDialog, so it must exist before any download starts.
		WebAuctionFragment.progressDialog.setMessage("資料傳送中，請稍候...");
		WebAuctionFragment.progressDialog.setCancelable(false);
		WebAuctionFragment.progressDialog.show();

		DownloadDOC task = new DownloadDOC(owner.fragment.getContext(), owner.fragment.activity, 1);
		task.execute(url, userAgent, contentDisposition);

		// The dialog is dismissed as soon as execute returns.
		WebAuctionFragment.progressDialog.dismiss();
	}
}
