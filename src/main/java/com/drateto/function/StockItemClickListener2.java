/*
 * Handles a click on a list row. It rebuilds the current tab's groups, flattens the current
 * sub-tab into keyed strings, and picks the clicked row's template, code and name. These go into a
 * "Config" bundle together with fixed event type strings, and the whole bundle is handed to the
 * host's restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StockItemClickListener2 implements AdapterView.OnItemClickListener {
    final SmartChooseStockFragment2 fragment;
    StockItemClickListener2(SmartChooseStockFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String[] name = fragment.filterVisible(fragment.configProps.getProperty(
                fragment.itemCodes[fragment.currentTab] + "_NAME2").split(","));
        String[] code = fragment.filterVisible(fragment.configProps.getProperty(
                fragment.itemCodes[fragment.currentTab] + "_CODE2").split(","));
        // The groups must be rebuilt for currentTab here, because the shared field may hold
        // another page's groups, and buildItemArgs reads it.
        fragment.groups = fragment.buildGroups(name, code);

        Bundle args = new Bundle();
        Bundle tmp = fragment.buildItemArgs(fragment.currentTab,fragment.currentItem);


        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", "WebAfterView");
        Bundle data = new Bundle();
        // With currentTab 0, currentItem 1 and position 3, this reads "0=1=3=itemTemplate", and
        // the next two reads use "0=1=3=itemsCode" and "0=1=3".
        data.putString("functionItem", tmp.getString(fragment.currentTab + "="
                        + fragment.currentItem + "=" + position
                        + "=itemTemplate"));
        data.putString("functionID", tmp.getString(fragment.currentTab + "="
                        + fragment.currentItem + "=" + position
                        + "=itemsCode"));
        data.putString("functionName", tmp.getString(fragment.currentTab
                        + "=" + fragment.currentItem + "=" + position));
        data.putString("eventFrom", "SmartChooseStockV4");
        args.putBundle("Config",data);

        fragment.host.restoreState(args);
    }
}
