/*
 * Caches one forum row's child views so GubaListAdapter can look them up once and reuse them when
 * the row view is recycled.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GubaItemHolder {
	final StockGubaFragment fragment;

	ImageView titleImage, contentImage;
	TextView titleName, titleDate, contentText, contentTitle, titleSource,
			titleType, titleUpdate, shareButton, reviewsButton, goodButton,
			readButton;
	LinearLayout clickLayout, secLayout;

	GubaItemHolder(StockGubaFragment fragment) {
		this.fragment = fragment;
	}
}
