/*
 * Handles a tap on a profit-loss row: a row that has a chart colour selects the matching chart
 * line and becomes the page's selectedChartIndex. Every tapped row is painted with the selected
 * background, and the ratio adapter is refreshed.
 */
package com.drateto.function.profitloss;

import android.view.View;

class SubjectRowClickListener implements View.OnClickListener
{
    final ProfitLossAdapter adapter;
    final int position;

    SubjectRowClickListener(ProfitLossAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        ProfitLossItemHolder holder = (ProfitLossItemHolder)view.getTag();
        // Rows at or past the chartColors length have no chart line, so only the tapped view is
        // recoloured and the chart and selectedChartIndex stay as they were.
        if (position >= adapter.page.chartColors.length) {
            view.setBackgroundColor(0xff283337);
            adapter.page.ratioAdapter.notifyDataSetChanged();
        } else {
            adapter.page.chartView.setSelectLineIndex(position);
            adapter.page.chartView.invalidate();
            adapter.page.selectedChartIndex = position;
            view.setBackgroundColor(0xff283337);
            adapter.page.ratioAdapter.notifyDataSetChanged();
        }
    }
}
