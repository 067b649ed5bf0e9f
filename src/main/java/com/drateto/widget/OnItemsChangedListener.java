/*
 * Callback pair passing the CellItem list when items are loaded or updated.
 */
package com.drateto.widget;

import java.util.ArrayList;

public interface OnItemsChangedListener {

    public void onItemsLoaded(ArrayList<CellItem> cells);

    public void onItemsUpdated(ArrayList<CellItem> cells);
}
