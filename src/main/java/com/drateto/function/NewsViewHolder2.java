/*
 * Caches the views of one news row so NewsAdapter looks them up once per inflated row; position is
 * rewritten on each bind.
 */
package com.drateto.function;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NewsViewHolder2 {

	LinearLayout rowLayout;
	RelativeLayout numberLayout;
	TextView numberText, dateText, contentText;
	int position;
	final NewsListFragment5 owner;
	public NewsViewHolder2(NewsListFragment5 newsListFragment) {
		owner = newsListFragment;
	}

}
