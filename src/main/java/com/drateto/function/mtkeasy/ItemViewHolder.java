/*
 * Cached child views of one row or cell, shared by ListAdapter2 and GridAdapter; fields an adapter
 * never looks up stay null.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	final SelfChooseFragment2 owner;

	ItemViewHolder(SelfChooseFragment2 owner) {
		this.owner = owner;
	}

	TextView productName, productCode, price, updown, rangePercent;

	ImageView updownImage; // 漲跌圖

	View updownLine;
	View priceLine;
	View rangeLine;
}
