/*
 * Callback receiving the clicked cell view, its position and its CellItem.
 */
package com.drateto.widget;

import android.view.View;

public interface OnCellClickListener {
	
	public void onCellClick(View view, int position, CellItem cell);

}
