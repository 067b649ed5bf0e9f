/*
 * Receives toolbar events from the editor's CellToolBarV2. Item clicks are ignored, and each
 * change to the cell list replaces the owner's cellItems, which the finish button later stores.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.CellItem;
import com.drateto.widget.CellToolBarItemListener;

import java.util.ArrayList;

class ShortCutEditCellListener implements CellToolBarItemListener {

    final ShortCutEditFragment owner;
    ShortCutEditCellListener (ShortCutEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position, CellItem item) {

    }

    @Override
    public void onItemsChanged(ArrayList<CellItem> items) {
        owner.cellItems = items;
    }
}
