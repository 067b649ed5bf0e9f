/*
 * Draws the fragment's parsed trend into its quote view. ExchangeDataCallback3 posts this with
 * runOnUiThread so that the drawing runs on the UI thread.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;

class ExchangeDataUiRunnable implements Runnable {
	final ExchangeDataCallback3 owner;

	ExchangeDataUiRunnable(ExchangeDataCallback3 owner) { this.owner = owner; }
	@Override
	public void run() {
        AppHelper.drawTrendDiagram(owner.owner.aa5dTrend, owner.owner.quoteView, owner.owner.getStkItem());
	}
}
