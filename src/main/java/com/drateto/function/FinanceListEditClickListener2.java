/*
 * Opens the edit screen for the current custom group. It sends the host an EventManager bundle
 * that carries the group id, the group name, the item codes and the parcelled item data.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class FinanceListEditClickListener2 implements View.OnClickListener {
    final FinanceListFragment2 owner;

    FinanceListEditClickListener2(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // isResumed works as a one-shot latch: the first click clears it, and later clicks do
        // nothing until something sets it true again.
        if (owner.isResumed) {
            owner.isResumed = false;
            Bundle bData = new Bundle();
            bData.putString("FunctionType", "EventManager");
            bData.putString("FunctionEvent", "FinanceListEditManager");

            Bundle config = new Bundle();
            config.putString("Gid", owner.groupId);
            config.putString("GroupName", owner.customNames.getString(owner.groupId));
            config.putStringArray("GroupItemCode", owner.itemCodes);
            // The editor gets both the ordered code array and the bundle of item objects keyed by
            // code.
            config.putParcelable("GroupItemData", owner.customItemBundle);

            bData.putBundle("Config", config);
            owner.host.restoreState(bData);
        }
    }
}
