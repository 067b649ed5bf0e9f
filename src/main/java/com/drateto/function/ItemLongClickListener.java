/*
 * Long-press handler for a list row. Unless ENABLE_LONGCLICK_SUBMENU is N, it shows the long-click
 * menu for the row's stock and registers SubMenuActionListener and CustomItemUpdateListener, which
 * both read this listener's fields.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.financelist.BaseAddCustomView;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class ItemLongClickListener implements View.OnLongClickListener {
	final FinanceListManagerFragment2 owner;
	/**
	 * Starts empty and receives the server-time stamp that SubMenuActionListener formats when
	 * deleting.
	 */
	String lastResult;
	STKItem item;
	ImageView icon;
	int index;

	public ItemLongClickListener(FinanceListManagerFragment2 owner,
			STKItem item, ImageView icon, int index) {
		this.owner = owner;
		this.lastResult = "";
		this.item = item;
		this.icon = icon;
		this.index = index;
	}

	@Override
	public boolean onLongClick(View view) {
		if (owner.configProps.getProperty("ENABLE_LONGCLICK_SUBMENU", "").equals("N")) {
			// The long press is reported as consumed even when the menu is disabled.
			return true;
		}
		PopupWindowHelper.showLongClickMenu(owner.activity,
				item, owner.host, owner.config);
		PopupWindowHelper.setMenuCallback(new SubMenuActionListener(this));
		BaseAddCustomView.setOnAddCustomListener(new CustomItemUpdateListener(this));
		return true;
	}
}
