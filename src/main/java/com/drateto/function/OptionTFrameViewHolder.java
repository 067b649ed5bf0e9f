package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.OptionTFrameRowView;

/**
 * Caches the three views of one T-frame row. It is stored as the row view's tag.
 */
class OptionTFrameViewHolder {

	final OptionTFrameFragment owner;
	
	// option left column data.
	OptionTFrameRowView leftOptionView;
	
	// strike price.
	TextView middleText;
	
	// option right column data.
	OptionTFrameRowView rightOptionView;
	
	OptionTFrameViewHolder(OptionTFrameFragment owner) {
		this.owner = owner;
	}
}
