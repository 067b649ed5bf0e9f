/*
 * Callback for selecting an item, given its view and position; PageClickListener calls it.
 */
package com.drateto.widget;

import android.view.View;

public interface OnItemSelectListener {
	public void onItemSelect(View item, int position);
}
