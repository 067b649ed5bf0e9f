/*
 * Caches the name, line and data views of a cross-exchange row; the adapter stores it as the row's
 * tag so recycled rows skip the lookups.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.widget.CrossExchangeTextView;

class CrossExchangeViewHolder {

	final CrossExchangeFragment page;

	TextView nameView;
	View lineView;
	CrossExchangeTextView dataView;

	CrossExchangeViewHolder(CrossExchangeFragment page) {
		this.page = page;
	}
}
