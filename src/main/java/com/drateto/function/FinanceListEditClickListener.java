/*
 * Opens the custom-group edit screen by giving the host a bundle. The bundle names the edit event
 * and carries the current group's id, display name, item codes and item data.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class FinanceListEditClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 parent;

    FinanceListEditClickListener(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before the request is sent, so further taps do nothing until the
        // fragment sets it to true again.
        if (parent.firstPageFlag) {
            parent.firstPageFlag = false;

            Bundle todoBundle = new Bundle();
            todoBundle.putString("FunctionType", "EventManager");
            todoBundle.putString("FunctionEvent", "FinanceListEditManager");

            Bundle configBundle = new Bundle();
            configBundle.putString("Gid", parent.groupId);
            configBundle.putString("GroupName", parent.customListNames.getString(parent.groupId));
            configBundle.putStringArray("GroupItemCode", parent.codes);
            configBundle.putParcelable("GroupItemData", parent.mCustomItemData);
            // The group details go in a nested bundle under "Config", and the receiver must read
            // them from there.
            todoBundle.putBundle("Config", configBundle);

            parent.host.restoreState(todoBundle);
        }
    }
}
