/*
 * Callback for a tapped cell with its position and item, and for a changed item list.
 */
package com.drateto.widget;

import android.view.View;

import java.util.ArrayList;

public interface CellToolBarItemListener {

	void onItemClick(View view, int position, CellItem item);

	void onItemsChanged(ArrayList<CellItem> items);
}
