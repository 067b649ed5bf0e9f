/*
 * Holds one rank group header's title and icon views, plus the owning fragment.
 */
package com.drateto.function.mtkeasy;

import android.widget.ImageView;
import android.widget.TextView;

class RankGroupHolder {
    TextView titleView;
    ImageView iconView;

    final PriceListFragment fragment;
    RankGroupHolder(PriceListFragment fragment) {this.fragment = fragment;}
}
