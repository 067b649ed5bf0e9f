/*
 * Per-row view cache that DateOrderAdapter stores in the row's tag, so a recycled row reuses its
 * views without looking them up again.
 */
package com.drateto.trade.order;

import android.widget.Button;
import android.widget.TextView;

import com.drateto.widget.DratetoTextView;

class ViewHolder {
	final DateOrderAdapter adapter;
	DratetoTextView dealView;
	TextView dateView;
	Button buyButton;
	Button sellButton;

	ViewHolder(DateOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
