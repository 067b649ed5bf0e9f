/*
 * Sorts productList on the handler's thread. A what of 16 sorts by key 0 and a what of 17 by
 * column + 1. Each case flips ascending first, mapping true to order 0 and false to 1, and rows
 * are rebuilt after any message.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class SortToggleHandler extends Handler {
    final BaseStockOptionList list;

    SortToggleHandler(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void handleMessage(final Message message) {
        // obj must hold an Integer even for what 16, where the value is not used.
        int column = (Integer) message.obj;
        switch (message.what) {
            case 16: {
                this.list.ascending = !this.list.ascending;
                this.list.productList.sort(0, this.list.ascending ? 0 : 1);
                break;
            }
            case 17: {
                this.list.ascending = !this.list.ascending;
                this.list.productList.sort(column + 1, this.list.ascending ? 0 : 1);
                break;
            }
        }
        this.list.buildRows();
    }
}
