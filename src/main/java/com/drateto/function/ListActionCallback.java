/*
 * Callback for loading a custom list. It refreshes the host's content on start and clears its data
 * on finish, and it forwards loaded items to the host as an AddCustomList EventManager action.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.util.CustomListCallback;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class ListActionCallback implements CustomListCallback {
    final FinanceListFragment2 host;

    ListActionCallback(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        host.host.refreshContent();
    }

    @Override
    public void onFinish() {
        host.host.clearData();
    }

    @Override
    public void onItemsLoaded(ArrayList<STKItem> items) {
        Bundle action = new Bundle();
        action.putString("FunctionType", "EventManager");
        action.putString("FunctionEvent", "AddCustomList");
        Bundle cfg = new Bundle();
        // The loaded items travel under "ItemSet" inside the Config bundle, which restoreState
        // receives as part of the action.
        cfg.putParcelableArrayList("ItemSet", items);
        action.putBundle("Config", cfg);
        host.host.restoreState(action);
    }
}
