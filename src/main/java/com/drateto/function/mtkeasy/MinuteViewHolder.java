/*
 * Caches one row's date text, MarketOverview bar and deal text so MinuteAdapter can refill
 * recycled rows without lookups.
 */
package com.drateto.function.mtkeasy;

import android.widget.TextView;

import com.drateto.widget.DratetoTextView;

class MinuteViewHolder {
	TextView dateText;
	MarketOverview volumeBar;
	DratetoTextView volumeText;
	final BargainingFragment owner;

	MinuteViewHolder(BargainingFragment bargainingFragment) {
		owner = bargainingFragment;
	}
}
