package com.drateto.function;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Group header views, found once on inflate and kept in the header's tag.
 */
class GroupViewHolder {
	final GubaHomeFragment fragment;
	TextView titleText;
	TextView moreText;
	LinearLayout firstLayout;

	GroupViewHolder(GubaHomeFragment fragment) {
		this.fragment = fragment;
	}
}
