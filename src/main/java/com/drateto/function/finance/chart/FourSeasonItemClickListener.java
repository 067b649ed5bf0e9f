/*
 * Handles a tap on one FourSeasonAdapter row: colors the row at once, stores the tapped item's
 * original index as the adapter's selection, tells selectListener if one is set, then redraws
 * every row against the new selection.
 */
package com.drateto.function.finance.chart;

import android.view.View;

import com.drateto.variable.object.nativeafter.NativeFourSeasonItem;

class FourSeasonItemClickListener
    implements android.view.View.OnClickListener
{
    final FourSeasonAdapter owner;
    final int position;

    FourSeasonItemClickListener(FourSeasonAdapter adapter, int position)
    {
        owner = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        view.setBackgroundColor(-14142665);
        owner.selectedIndex = ((NativeFourSeasonItem)owner.getItem(position)).index;
        if(owner.selectListener != null)
            owner.selectListener.onIndexSelected(owner.selectedIndex);
        owner.notifyDataSetChanged();
    }
}
