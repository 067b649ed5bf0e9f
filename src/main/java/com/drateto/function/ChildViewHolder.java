/*
 * Caches one child row's views, plus its fragment, so GubaHomeAdapter can rebind a recycled row
 * without looking the views up again.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	final GubaHomeFragment fragment;
	TextView titleText;
	TextView sourceText;
	TextView hitText;
	ImageView titleImage;
	ImageView userIcon;

	ChildViewHolder(GubaHomeFragment fragment) {
		this.fragment = fragment;
	}
}
