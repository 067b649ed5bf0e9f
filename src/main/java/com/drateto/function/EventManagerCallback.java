/*
 * Connects custom list loading to the host. Start and finish map to a host refresh and a host
 * clear, and loaded items go to the host as an EventManager AddCustomList request.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.util.CustomListCallback;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class EventManagerCallback implements CustomListCallback {
    final FinanceListManagerFragment owner;

    EventManagerCallback(FinanceListManagerFragment fragment) {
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
    public void onItemsLoaded(ArrayList<STKItem> items) {
        // The items travel inside the Config bundle under ItemSet, as a parcelable list.
        Bundle b = new Bundle();
        b.putString("FunctionType", "EventManager");
        b.putString("FunctionEvent", "AddCustomList");
        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet", items);
        b.putBundle("Config", config);
        this.owner.host.restoreState(b);
    }
}
