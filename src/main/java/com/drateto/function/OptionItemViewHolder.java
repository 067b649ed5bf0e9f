/*
 * Caches a row's label and arrow views, so recycled option rows skip findViewById.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class OptionItemViewHolder {
	final OptionFrameListFragment owner;

	OptionItemViewHolder(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	ImageView arrow;
	TextView label;
}
