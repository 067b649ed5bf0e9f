/*
 * Handles a tap on one row of the ratio table: it selects that row's line in the trend chart,
 * records the index as page.selectedTrendIndex, paints the tapped row with the selected background
 * and asks the table adapter to rebuild its rows.
 */
package com.drateto.function.profitloss;

import android.view.View;

class AbilityRowClickListener implements View.OnClickListener {
    final ProfitAbilityAdapter adapter;
    final int index;

    AbilityRowClickListener(ProfitAbilityAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AbilityRowHolder holder = (AbilityRowHolder) view.getTag();
        adapter.page.trendView.setSelectLineIndex(index);
        adapter.page.trendView.invalidate();
        adapter.page.selectedTrendIndex = index;
        view.setBackgroundColor(-14142665);
        // Rebinding the rows lets each row compare its position with the new selectedTrendIndex,
        // so the row selected before goes back to its normal background.
        adapter.page.listAdapter.notifyDataSetChanged();
    }
}
