/*
 * Receives a stock confirmed in the add-stock popup. If it belongs to the group this fragment
 * edits, it appends the stock's code to the fragment's code array, stores the item under that
 * code, and posts a refresh of both lists to the UI thread.
 */
package com.drateto.function;

import com.drateto.function.object.StockSelectListener;
import com.drateto.variable.object.STKItem;

// callback custom stock via popupwindow
class AddCustomCallback implements StockSelectListener {
    final StockSelectListener2 owner;

    AddCustomCallback(StockSelectListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStockSelected(String groupId, int listIndex, STKItem item, String customSelections,
                                String groupName) {
        // Selections made for any other group are ignored.
        if (owner.owner.groupId.equals(groupId)) {
            int oldLength = owner.owner.groupItemCodes.length;

            String[] tmp = owner.owner.groupItemCodes;
            owner.owner.groupItemCodes = new String[oldLength + 1];

            // The old codes fill the first slots and the new code takes the last one. For example,
            // old length 3 gives a new array of 4 with the code at index 3.
            for (int i = 0; i < owner.owner.groupItemCodes.length; i++) {
                if (i == owner.owner.groupItemCodes.length - 1) {
                    owner.owner.groupItemCodes[i] = item.code;
                } else {
                    owner.owner.groupItemCodes[i] = tmp[i];
                }
            }

            owner.owner.groupItemData.putParcelable(item.code, item);

            owner.owner.activity.runOnUiThread(new RefreshAdaptersTask(this));
        }
    }
}
