/*
 * Registered by ItemLongClickListener as the add-to-custom callback; in custom mode it retitles
 * the tab tagged "Custom" plus position with that group's name and the current and total counts.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.function.object.StockSelectListener;
import com.drateto.variable.object.STKItem;

class CustomItemUpdateListener implements StockSelectListener {
	final ItemLongClickListener parent;

	CustomItemUpdateListener(ItemLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStockSelected(String code, int position,
			STKItem item, String current, String total) {
		// Outside custom mode no tab is touched; otherwise, for example, position 2, group name X,
		// current 3 and total 10 make the "Custom2" tab read "X(3/10)".
		if (!parent.owner.config.getBoolean("Custom", false))
			return;
		((TextView) parent.owner.tabLayout.findViewWithTag(new StringBuilder()
				.append("Custom").append(position).toString()))
				.setText(parent.owner.customListNames
						.getString(parent.owner.customGroupIds[position])
						+ "(" + current + "/" + total + ")");
	}
}
