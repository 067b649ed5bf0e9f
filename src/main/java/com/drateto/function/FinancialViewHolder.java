/*
 * Holds the name and data views of one inflated row and is stored as the row's tag, so a recycled
 * row can skip the lookups.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceTextView_V3;

class FinancialViewHolder {
	final FinancialBaseView owner;
	FinancialViewHolder(FinancialBaseView o) {
		this.owner= o;
	}
	TextView nameView;
	FinanceTextView_V3 dataView;
}
