/*
 * Runnable that loads one URL into its owner fragment's webView, posted so the load runs on the UI
 * thread.
 */
package com.drateto.trade.elecvote;

class LoadUrlTask implements Runnable {

    final ElecVoteWebFragment owner;
    final String url;

    LoadUrlTask(ElecVoteWebFragment owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.webView.loadUrl(this.url);
    }
}
