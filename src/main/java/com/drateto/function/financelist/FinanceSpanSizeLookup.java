/*
 * Gives the ad row at position 0, when ads are on, and the footer row the full two spans of the
 * grid, and every stock cell one span, so cells sit two per line.
 */
package com.drateto.function.financelist;

import android.support.v7.widget.GridLayoutManager;

class FinanceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FinanceGridPagerAdapter pagerAdapter;
    final FinanceGridAdapter adapter;
    FinanceSpanSizeLookup(FinanceGridPagerAdapter pagerAdapter, FinanceGridAdapter adapter) {
        this.pagerAdapter = pagerAdapter;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return (pagerAdapter.owner.googleAdEnabled && position == 0) || adapter.getItemViewType(position) == pagerAdapter.owner.modeThree ? 2 : 1;
    }
}
