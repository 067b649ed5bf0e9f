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
        // isRefreshing acts as a one-shot guard. It is cleared before the event fires, so further
        // taps do nothing until it is set again.
        if (this.owner.isRefreshing) {
            this.owner.isRefreshing = false;
            Bundle b = new Bundle();
            b.putString("FunctionType", "EventManager");
            b.putString("FunctionEvent", "FinanceListEditManager");
            Bundle b2 = new Bundle();
            b2.putString("Gid", this.owner.groupId);
            b2.putString("GroupName", this.owner.customGroupNames.getString(this.owner.groupId));
            // The editor receives the current group id, name, codes and cached item data.
            b2.putStringArray("GroupItemCode", this.owner.stockCodes);
            b2.putParcelable("GroupItemData", this.owner.customItemData);
            b.putBundle("Config", b2);
            this.owner.host.restoreState(b);
        }

    }
}
