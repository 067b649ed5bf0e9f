package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *    FileName    : ItemHolder.java
 *    Description : Item view-holder for trend analysis list
 */

class ItemHolder {

    final TrendAnalysisV2Fragment fragment;

    TextView titleText;
    ImageView iconA;
    ImageView iconB;
    ImageView iconC;
    ImageView iconD;
    ImageView iconE;

    /**
     * Caches one inflated row's views. It is stored as that row's tag.
     */
    ItemHolder(TrendAnalysisV2Fragment f) { fragment = f; }

}
