/*
 * Holds the name, price and rate text views of a compact list row for reuse.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class TextViewHolder {
	final FinanceListManagerFragment2 owner;

	TextViewHolder(FinanceListManagerFragment2 owner) {
		this.owner = owner;
	}

	DratetoTextView nameView;
	DratetoTextView priceView;
	DratetoTextView rateView;
}
