/*
 * Opens the list edit manager for the fragment's current group by handing the host an EventManager
 * bundle. Its Config holds the group id, the group name, the stock codes and each loaded stock
 * keyed by its code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;


class GroupEditClickListener implements View.OnClickListener {
	final FinanceListFragment owner;

	GroupEditClickListener(FinanceListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "FinanceListEditManager");
		Bundle config = new Bundle();
		config.putString("Gid", owner.groupId);
		config.putString("GroupName", owner.groupNames.getString(owner.groupId));
		config.putStringArray("GroupItemCode", owner.stockCodes);
		Bundle itemData = new Bundle();
		// When no items are loaded, the GroupItemData bundle is still added, but empty; if two
		// items share a code, the later one wins.
		if (owner.stockItems != null)
			for (int i = 0; i < owner.stockItems.size(); i++) {
				itemData.putParcelable(owner.stockItems.get(i).code,
						(Parcelable) owner.stockItems.get(i));
			}
		config.putParcelable("GroupItemData", itemData);
		bundle.putBundle("Config", config);
		owner.host.restoreState(bundle);
	}
}
