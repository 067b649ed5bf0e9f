/*
 * Last step of the add-stock chain. When a stock is added to the group this fragment edits, it
 * appends the stock's code to groupItemCodes and stores the item under that code in groupItemData.
 * It then refreshes both adapters on the UI thread through UiRefreshRunnable.
 */
package com.drateto.function;

import com.drateto.function.object.StockSelectListener;
import com.drateto.variable.object.STKItem;

class CustomStockAddedListener implements StockSelectListener {
    final StockPickedListener pickedListener;

    CustomStockAddedListener(StockPickedListener stockPickedListener) {
        this.pickedListener = stockPickedListener;
    }

    @Override
    public void onStockSelected(String productCode, int eventType, STKItem stockItem, String productName, String marketType) {
        // Additions to any other group are ignored, because productCode must equal the fragment's
        // groupId.
        if (this.pickedListener.clickListener.fragment.groupId.equals(productCode)) {
            int length = this.pickedListener.clickListener.fragment.groupItemCodes.length;
            String[] oldCodes = this.pickedListener.clickListener.fragment.groupItemCodes;
            // The array is rebuilt one slot longer and the new code always goes in the last slot;
            // for example [A,B] plus C gives [A,B,C].
            this.pickedListener.clickListener.fragment.groupItemCodes = new String[(length + 1)];
            for (int j = 0; j < this.pickedListener.clickListener.fragment.groupItemCodes.length; j++) {
                if (j == this.pickedListener.clickListener.fragment.groupItemCodes.length - 1) {
                    this.pickedListener.clickListener.fragment.groupItemCodes[j] = stockItem.code;
                } else {
                    this.pickedListener.clickListener.fragment.groupItemCodes[j] = oldCodes[j];
                }
            }
            // Keying the item by its code lets StockItemClickListener5 read it back through
            // groupItemCodes[position].
            this.pickedListener.clickListener.fragment.groupItemData.putParcelable(stockItem.code, stockItem);
            // Adapters are notified on the UI thread, so the refresh is posted through
            // runOnUiThread.
            this.pickedListener.clickListener.fragment.activity.runOnUiThread(new UiRefreshRunnable(this));
        }
    }
}
