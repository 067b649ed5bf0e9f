/*
 * Caches the four text cells of one center-table row so recycled rows skip findViewById lookups.
 */
package com.drateto.function;

import android.widget.TextView;

class CenterViewHolder
{
	final AfterMarketSecuritiesStockFragment owner;
	TextView				dateView;
	TextView				leftView, centerView, rightView;

	CenterViewHolder(final AfterMarketSecuritiesStockFragment owner)
	{
		this.owner = owner;
	}
}
