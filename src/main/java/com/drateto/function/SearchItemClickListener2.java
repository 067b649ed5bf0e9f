/*
 * Handles a tap in the multi-match list dialog: the tapped index picks the STKItem from the same
 * list the names came from, stores it, notifies the fragment and closes the dialog.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class SearchItemClickListener2 implements AdapterView.OnItemClickListener {
    final SearchResultHandler2 handler;
    final ArrayList items;

    SearchItemClickListener2(SearchResultHandler2 handler, ArrayList items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Indexes line up with the shown names because extractStockIds kept item order; unlike the
        // single-match path, the name view is not set here.
        handler.fragment.selectedItem = (STKItem) items.get(index);
        handler.fragment.onStockSelected(handler.fragment.selectedItem);
        handler.fragment.searchDialog.dismiss();
    }
}
