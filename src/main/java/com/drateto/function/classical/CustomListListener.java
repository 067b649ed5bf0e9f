/*
 * Forwards custom-list loading events to the fragment's own host. Start refreshes the content and
 * finish clears the data. A loaded list becomes an EventManager "AddCustomList" request whose
 * Config bundle carries the items under "ItemSet", and that request is handed to restoreState.
 */
package com.drateto.function.classical;

import android.os.Bundle;

import com.drateto.function.util.CustomListCallback;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class CustomListListener implements CustomListCallback {
    CustomListListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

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
        Bundle eventBundle = new Bundle();
        eventBundle.putString("FunctionType", "EventManager");
        eventBundle.putString("FunctionEvent", "AddCustomList");
        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet", items);
        eventBundle.putBundle("Config", config);
        host.host.restoreState(eventBundle);
    }
}
