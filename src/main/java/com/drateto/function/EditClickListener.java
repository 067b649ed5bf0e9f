/*
 * Click handler that opens the list edit manager for the fragment's current group by sending an
 * EventManager action bundle to the host.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class EditClickListener implements View.OnClickListener {
    final FinanceListFragment2 host;

    EditClickListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // isResumed works as a one-shot guard: clearing it here makes repeated taps do nothing
        // until the fragment sets it again.
        if (!this.host.isResumed) return;
        this.host.isResumed = false;
        Bundle action = new Bundle();
        action.putString("FunctionType", "EventManager");
        action.putString("FunctionEvent", "FinanceListEditManager");
        // Config carries the group id, its display name, its item codes and its item bundle.
        Bundle cfg = new Bundle();
        cfg.putString("Gid", this.host.groupId);
        cfg.putString("GroupName", this.host.customNames.getString(this.host.groupId));
        cfg.putStringArray("GroupItemCode", this.host.itemCodes);
        cfg.putParcelable("GroupItemData", this.host.customItemBundle);
        action.putBundle("Config", cfg);
        this.host.host.restoreState(action);
    }
}
