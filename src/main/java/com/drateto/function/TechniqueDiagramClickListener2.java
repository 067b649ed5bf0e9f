/*
 * On click, opens the "TechniqueDiagram" event for the row at position. It passes the item set,
 * the row's STKItem, its position and the IsStockDetailFrame flag. Before handing the config to
 * the host, it marks isFullBack in the shared FunctionState bundle and pushes the config onto the
 * back stack through AppHelper.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.FunctionState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class TechniqueDiagramClickListener2 implements View.OnClickListener {
    final FinanceListAdapter outer;
    final int position;

    TechniqueDiagramClickListener2(FinanceListAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Set in the shared state bundle before navigating, so it remains there for code that
        // reads FunctionState later.
        FunctionState.stateBundle.putBoolean(ConfigKeys.isFullBack, true);
        Bundle extras = new Bundle();
        extras.putString("FunctionType", "EventManager");
        extras.putString("FunctionEvent", "TechniqueDiagram");
        Bundle config = new Bundle();
        // For custom lists the item set is rebuilt from customItemBundle in itemCodes order with
        // "Custom" true; otherwise the fragment's itemList is passed.
        if (this.outer.host.config.getBoolean("Custom", false)) {
            ArrayList<STKItem> itemSet = new ArrayList();
            for (String code : this.outer.host.itemCodes) {
                itemSet.add((STKItem) this.outer.host.customItemBundle.getParcelable(code));
            }
            config.putParcelableArrayList("ItemSet", itemSet);
            config.putBoolean("Custom", true);
        } else {
            config.putParcelableArrayList("ItemSet", this.outer.host.itemList);
        }
        config.putParcelable("stkItem", (STKItem) this.outer.host.groupAdapter.getGroup(this.position));
        config.putInt("ItemPosition", this.position);
        config.putBoolean("IsStockDetailFrame", true);
        // Pushed after every config key is filled in, so the bundle holds all of them at the time
        // of the call.
        AppHelper.pushBackStackBundle(config);
        extras.putBundle("Config", config);
        this.outer.host.host.restoreState(extras);
    }
}
