/*
 * Holds one news row's title and date views for reuse when the row is recycled.
 */
package com.drateto.function.mtkeasy;

import android.widget.TextView;

class NewsViewHolder{
    TextView titleView;
    TextView dateView;

    final NewsFragment fragment;
    NewsViewHolder(NewsFragment fragment) {this.fragment=fragment;}
}
