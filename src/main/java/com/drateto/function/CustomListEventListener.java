/*
 * Connects custom list loading to the host: start refreshes the host content, finish clears its
 * data, and loaded items go out as an AddCustomList EventManager request.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.util.CustomListCallback;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class CustomListEventListener implements CustomListCallback {
    final FinanceListFragment owner;

    CustomListEventListener(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStart() {
        this.owner.host.refreshContent();
    }

    @Override
    public void onFinish() {
        this.owner.host.clearData();
    }

    @Override
    public void onItemsLoaded(ArrayList<STKItem>
                                      items) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "AddCustomList");
        Bundle config = new Bundle();
        // The loaded list is passed as ItemSet with nothing else in Config.
        config.putParcelableArrayList("ItemSet", items);
        bundle.putBundle("Config", config);
        this.owner.host.restoreState(bundle);
    }
}
