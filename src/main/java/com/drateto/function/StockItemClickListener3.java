/*
 * Switches the fragment to the stock tapped in the list, and does nothing when the current one is
 * tapped. It closes the popup and clears the refresh flags, so no query goes out for the old
 * stock. Message 2 then reloads the diagrams, and the adapter redraws to move the highlight.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;


class StockItemClickListener3 implements AdapterView.OnItemClickListener {
    final RtDiagramFragment2 owner;

    StockItemClickListener3(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.owner.stockIndex == position) {
            return;
        }
        this.owner.stockIndex = position;
        this.owner.updateTitle();
        if(this.owner.rangeListPopup != null && (this.owner.rangeListPopup.isShowing())) {
            this.owner.rangeListPopup.dismiss();
        }

        this.owner.chartLoading = false;
        this.owner.pendingRefresh = false;
        this.owner.stockItem = this.owner.stockItems.get(this.owner.stockIndex);
        this.owner.uiHandler.sendEmptyMessage(2);
        this.owner.rangeListAdapter.notifyDataSetChanged();
    }
}
