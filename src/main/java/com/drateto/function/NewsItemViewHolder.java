/*
 * Holds a news row's date and content views and the position it shows.
 */
package com.drateto.function;

import android.widget.TextView;

public class NewsItemViewHolder {

	final NewsFragment2 fragment;
	public NewsItemViewHolder(NewsFragment2 fragment) { this.fragment = fragment; }

	TextView dateView;
	TextView contentView;
	int position;
}
