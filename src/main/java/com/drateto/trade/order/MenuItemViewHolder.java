/*
 * Holds a menu row's label and arrow views; MenuItemAdapter caches it as the row's tag so reused
 * rows skip findViewById.
 */
package com.drateto.trade.order;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {

	final ViewPagerPopWindow window;
	TextView label;
	ImageView arrow;

	MenuItemViewHolder( ViewPagerPopWindow window ) {

		super();
		this.window = window;
	}
}
