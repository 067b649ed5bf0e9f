/*
 * Caches a row's five TextViews and its current position, and is kept as the row view's tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class DepositViewHolder {

	DepositViewHolder(DepositFragment host) {
		fragment = host;
	}

	final DepositFragment fragment;
	
	int position;

	TextView dateView;
	TextView oneView, oneSubView, twoView, threeView;
	
}
