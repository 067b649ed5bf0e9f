/*
 * Handles a sub-tab button click. It reads the tab and sub-tab from the button's tag, rebuilds
 * that tab's groups, swaps in a new adapter for the chosen sub-tab, and has updateTabSelection
 * bind and restyle it.
 */
package com.drateto.function;

import android.view.View;

class SubTabClickListener implements View.OnClickListener {
    final SmartChooseStockFragment2 fragment;
    SubTabClickListener(SmartChooseStockFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tag of "2=1" sets currentTab to 2 and currentItem to 1.
        fragment.currentTab = Integer.parseInt(v.getTag()
                .toString().split("=")[0]);
        fragment.currentItem = Integer.parseInt(v.getTag()
                .toString().split("=")[1]);

        // rebuild the groups of the selected tab before building its items
        String[] name = fragment.filterVisible(fragment.configProps.getProperty(
                fragment.itemCodes[fragment.currentTab] + "_NAME2").split(","));
        String[] code = fragment.filterVisible(fragment.configProps.getProperty(
                fragment.itemCodes[fragment.currentTab] + "_CODE2").split(","));
        fragment.groups = fragment.buildGroups(name, code);
        MenuItemAdapter2 adapter = new MenuItemAdapter2(fragment,
                fragment.buildItemArgs(fragment.currentTab, fragment.currentItem));
        adapter.setCount(fragment.groups.get(fragment.currentItem).items.length);
        // The new adapter replaces the page's entry so that updateTabSelection binds it to the
        // list.
        fragment.adapters.set(fragment.currentTab, adapter);
        fragment.updateTabSelection(fragment.currentTab, fragment.currentItem);

    }
}
