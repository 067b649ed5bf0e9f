/*
 * Handles a click on a profit-loss list row: it records the tapped position as the selected item,
 * paints the tapped row and asks the chart and the list to redraw with that selection.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final ProfitLossAdapter2 owner;
    final int position;

    ItemSelectClickListener(ProfitLossAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ItemViewHolder2 holder = (ItemViewHolder2) v.getTag();
        this.owner.owner.trendChart.invalidate();
        this.owner.owner.selectedItemIndex = this.position;
        v.setBackgroundColor(0xFF283337);
        this.owner.owner.listAdapter.notifyDataSetChanged();
    }
}
