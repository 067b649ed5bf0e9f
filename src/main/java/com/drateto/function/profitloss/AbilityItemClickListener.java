/*
 * Handles a tap on one row of the ability list. It marks the row's position as the selected line
 * on the chart for the current tab, records it in the fragment's selectedChartIndex, highlights
 * the tapped view and asks the fragment's basedataAdapter to refresh.
 */
package com.drateto.function.profitloss;

import android.view.View;

class AbilityItemClickListener implements View.OnClickListener {
    final AbilityListAdapter adapter;
    final int position;

    AbilityItemClickListener(AbilityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        AbilityItemHolder holder;

        holder = (AbilityItemHolder) view.getTag();

        // upTabSelected picks the chart: trendChart on the up tab, profitRateChart otherwise. Both
        // branches store the same index.
        if (adapter.owner.upTabSelected) {
            adapter.owner.trendChart.setSelectLineIndex(this.position);
            adapter.owner.trendChart.invalidate();
            adapter.owner.selectedChartIndex = this.position;
            // The highlight is the same value AbilityListAdapter uses for the selected row, so the
            // tapped row shows it before any list refresh.
            view.setBackgroundColor(-14142665);
            adapter.owner.basedataAdapter.notifyDataSetChanged();
        } else {
            adapter.owner.profitRateChart.setSelectLineIndex(this.position);
            adapter.owner.profitRateChart.invalidate();
            adapter.owner.selectedChartIndex = this.position;
            view.setBackgroundColor(-14142665);
            adapter.owner.basedataAdapter.notifyDataSetChanged();
        }
    }
}
