/*
 * Holds the row layout and text view, found once when the row is inflated, so a recycled row skips
 * the lookups.
 */
package com.drateto.function;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ThemeViewHolder {
	final TvSelfChooseFragment fragment;

	RelativeLayout itemLayout;
	TextView       itemText  ;

	ThemeViewHolder(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}
}
