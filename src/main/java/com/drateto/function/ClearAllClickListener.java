/*
 * Deselects every item of the custom list fragment. It lowers currentGroupSize once for each item
 * that was selected, stores false under each stock's code, then sets isBusy and posts message 4 to
 * uiHandler.
 */
package com.drateto.function;

import android.view.View;

class ClearAllClickListener implements View.OnClickListener {
    final AddCustomListFragment list;

    ClearAllClickListener(AddCustomListFragment list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        if (this.list.stockItems != null && this.list.itemCount > 0) {
            for (int i = 0; i < this.list.itemCount; ++i) {
                if (this.list.selectedFlags[i]) {
                    AddCustomListFragment count = this.list;
                    // Flags true, false, true with a size of 5 leave the size at 3.
                    --count.currentGroupSize;
                }
                this.list.selectedFlags[i] = false;
                this.list.editStocks.putBoolean(this.list.stockItems.get(i).code,
                        this.list.selectedFlags[i]);
            }
            this.list.isBusy = true;
            this.list.uiHandler.sendEmptyMessage(4);
        }
    }
}
