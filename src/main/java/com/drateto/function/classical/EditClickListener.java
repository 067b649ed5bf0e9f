/*
 * Opens the finance list editor through the host's restoreState with a FinanceListEditManager
 * event. Its Config carries the current group id, the group's name from customNameBundle, the
 * group's stock codes and the stored custom item data.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

class EditClickListener implements View.OnClickListener {

    EditClickListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public void onClick(View v) {
        Bundle eventBundle = new Bundle();
        eventBundle.putString("FunctionType", "EventManager");
        eventBundle.putString("FunctionEvent", "FinanceListEditManager");
        Bundle config = new Bundle();
        config.putString("Gid", host.groupId);
        config.putString("GroupName", host.customNameBundle.getString(host.groupId));
        config.putStringArray("GroupItemCode", host.stockCodes);
        config.putParcelable("GroupItemData", host.customItemData);
        eventBundle.putBundle("Config", config);
        host.host.restoreState(eventBundle);
    }
}
