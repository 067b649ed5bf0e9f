/*
 * Click handler bound to one adapter position: it paints the clicked view in the selected colour,
 * records the position as selected, tells the adapter's listener, and then refreshes the whole
 * list so other rows lose their highlight.
 */
package com.drateto.function.finance.chart;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final TwelveMonthAdapter adapter;
    final int position;

    RowClickListener(TwelveMonthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        view.setBackgroundColor(0xff283337);
        adapter.selectedPosition = position;

        if (adapter.selectionListener != null) {
            adapter.selectionListener.onItemSelected(adapter.selectedPosition);
        }

        adapter.notifyDataSetChanged();
    }
}
