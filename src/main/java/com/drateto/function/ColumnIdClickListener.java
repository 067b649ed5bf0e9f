/*
 * Sorts the list by a clicked data column, passing the view's id as the column index. Any click
 * except a repeat on the same view while column 17 is active resets the direction to ascending.
 */
package com.drateto.function;

import android.view.View;

class ColumnIdClickListener implements View.OnClickListener {
    final BaseStockOptionList list;

    ColumnIdClickListener(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void onClick(final View view) {
        if (!(view == this.list.sortColumnView && this.list.sortColumn == 17)) {
            this.list.ascending = true;
        }
        this.list.sortColumnView = view;
        this.list.sortColumn = 17;
        this.list.sortByColumn(this.list.sortColumn, view.getId());
    }
}
