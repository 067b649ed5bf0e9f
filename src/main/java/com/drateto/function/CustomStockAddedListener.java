package com.drateto.function;

import com.drateto.function.object.StockSelectListener;
import com.drateto.variable.object.STKItem;

/**
 * Appends an added stock to the open group. Adds to other groups are ignored.
 */
class CustomStockAddedListener implements StockSelectListener {
    final StockPickedListener pickedListener;

    CustomStockAddedListener(StockPickedListener stockPickedListener) {
        this.pickedListener = stockPickedListener;
    }

    @Override
    public void onStockSelected(String str, int i, STKItem sTKItem, String str2, String str3) {
        if (this.pickedListener.clickListener.fragment.groupId.equals(str)) {
            int length = this.pickedListener.clickListener.fragment.groupItemCodes.length;
            String[] strArr = this.pickedListener.clickListener.fragment.groupItemCodes;
            // Grows the array by one. For example, 3 codes become 4, with the old codes at 0..2
            // and the new code at 3.
            this.pickedListener.clickListener.fragment.groupItemCodes = new String[(length + 1)];
            for (int i2 = 0; i2 < this.pickedListener.clickListener.fragment.groupItemCodes.length; i2++) {
                if (i2 == this.pickedListener.clickListener.fragment.groupItemCodes.length - 1) {
                    this.pickedListener.clickListener.fragment.groupItemCodes[i2] = sTKItem.code;
                } else {
                    this.pickedListener.clickListener.fragment.groupItemCodes[i2] = strArr[i2];
                }
            }
            // The STKItem is stored under its code, so other listeners can look it up by
            // groupItemCodes entries.
            this.pickedListener.clickListener.fragment.groupItemData.putParcelable(sTKItem.code, sTKItem);
            // notifyDataSetChanged must run on the UI thread, so the refresh is posted there.
            this.pickedListener.clickListener.fragment.activity.runOnUiThread(new UiRefreshRunnable(this));
        }
    }
}
