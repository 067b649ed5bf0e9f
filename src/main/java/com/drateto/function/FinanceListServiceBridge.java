package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.util.CustomListCallback;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class FinanceListServiceBridge implements CustomListCallback {
    final FinanceListManagerFragment2 fragment;

    FinanceListServiceBridge(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onStart() {
        this.fragment.host.refreshContent();
    }

    @Override
    public void onFinish() {
        this.fragment.host.clearData();
    }

    @Override
    public void onItemsLoaded(ArrayList<STKItem> arrayList) {
        Bundle t = new Bundle();
        t.putString("FunctionType", "EventManager");
        t.putString("FunctionEvent", "AddCustomList");
        Bundle bundle = new Bundle();
        // The loaded items travel under the key ItemSet inside the nested Config bundle, the same
        // key CrossExchangeClickListener2 uses for its item list.
        bundle.putParcelableArrayList("ItemSet", arrayList);
        t.putBundle("Config", bundle);
        this.fragment.host.restoreState(t);
    }
}
