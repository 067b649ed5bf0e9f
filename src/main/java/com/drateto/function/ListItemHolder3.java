/*
 * Row view holder caching the icon, title and arrow views found once per inflated row.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder3 {

	final CooperationSubMenuFragment fragment;

	ListItemHolder3(CooperationSubMenuFragment fragment) {
		this.fragment = fragment;
	}

	// Icon
	ImageView icon;
	// Title
	TextView titleView;
	// 右邊箭頭
	ImageView arrowView;
}
