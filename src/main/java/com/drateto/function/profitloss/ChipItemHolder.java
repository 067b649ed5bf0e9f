/*
 * Caches one list row's three text views and the row position that row currently shows.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ChipItemHolder {

	final ChipFragment owner;
	ChipItemHolder(ChipFragment owner){
		this.owner=owner;
	}
	TextView nameView;
	TextView holdView;
	TextView rateView;
	int position;

}
