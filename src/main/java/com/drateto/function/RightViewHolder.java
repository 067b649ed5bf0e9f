/*
 * Caches the date, center and right text cells of one right-table row for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

class RightViewHolder
{
	final AfterMarketSecuritiesStockFragment owner;
	TextView				dateView;
	TextView				centerView, rightView;

	RightViewHolder(final AfterMarketSecuritiesStockFragment owner)
	{
		this.owner = owner;
	}
}
