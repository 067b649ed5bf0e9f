/*
 * Receives the amount and net price texts from the stock adjustment dialog.
 */
package com.drateto.widget;

public interface StockAdjustCallback
{
	public void onConfirm(final String payload, final String netPrice);
}
