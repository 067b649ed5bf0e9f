/*
 * Sorts the list by its first column, index 0 under sort kind 16. Only a repeat click on the same
 * view while kind 16 is active keeps the current direction; anything else resets it to ascending.
 */
package com.drateto.function;

import android.view.View;

class FirstColumnClickListener implements View.OnClickListener {
    final BaseStockOptionList list;

    FirstColumnClickListener(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void onClick(final View view) {
            if (!(view == this.list.sortColumnView && this.list.sortColumn == 16)) {
                this.list.ascending = true;
            }
            this.list.sortColumnView = view;
            this.list.sortColumn = 16;
            this.list.sortByColumn(this.list.sortColumn, 0);
    }
}
