/*
 * Caches a season row's date view and value cells, so a recycled row needs no further findViewById
 * calls.
 */
package com.drateto.function.finance.chart;

import android.widget.TextView;

class ViewHolder
{
    final FourSeasonAdapter owner;
    TextView season;
    TextView quarterViews[];

    ViewHolder(FourSeasonAdapter adapter)
    {
        owner = adapter;
    }
}
