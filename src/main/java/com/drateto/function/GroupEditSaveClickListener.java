/*
 * Opens the group edit screen for the current group. The host receives an EventManager
 * FinanceListEditManager request carrying the group id, the group name, the stock codes and the
 * stored item data.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GroupEditSaveClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    GroupEditSaveClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Acts only while isRefreshing is set and clears it first, so repeated taps do nothing
        // until the flag is set again.
        if (this.owner.isRefreshing) {
            this.owner.isRefreshing = false;
            Bundle b = new Bundle();
            b.putString("FunctionType", "EventManager");
            b.putString("FunctionEvent", "FinanceListEditManager");
            Bundle config = new Bundle();
            config.putString("Gid", this.owner.groupId);
            config.putString("GroupName", this.owner.customGroupNames.getString(this.owner.groupId));
            config.putStringArray("GroupItemCode", this.owner.stockCodes);
            config.putParcelable("GroupItemData", this.owner.customItemData);
            b.putBundle("Config", config);
            this.owner.host.restoreState(b);
        }

    }
}
