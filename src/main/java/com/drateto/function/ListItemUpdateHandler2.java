package com.drateto.function;

import android.view.View;

/**
 * A tap on a column title of the finance list: tapping the same title again moves the sort state
 * through 0, 1, 2; the list is then sorted by the title's key and redrawn in the new order.
 */
class ListItemUpdateHandler2 implements View.OnClickListener {
    final FinanceListFragment2 owner;

    ListItemUpdateHandler2(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sortState++;
        if (owner.sortState > 2) {
            owner.sortState = 0;
        }
        // The column key is the title's tag.
        owner.sortByColumn(v.getTag().toString());
        owner.refreshItemCodes();
        owner.groupAdapter.notifyDataSetChanged();
    }
}
