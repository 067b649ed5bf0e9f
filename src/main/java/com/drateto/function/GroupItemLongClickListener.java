package com.drateto.function;

import android.view.View;

/**
 * Long press hands the captured holder and position to the adapter.
 */
class GroupItemLongClickListener implements View.OnLongClickListener {
    final FinanceExpandableAdapter adapter;
    final ItemViewHolder2 holder;
    final int position;

    GroupItemLongClickListener(FinanceExpandableAdapter financeExpandableAdapter, ItemViewHolder2 itemViewHolder2, int i) {
        this.adapter = financeExpandableAdapter;
        this.holder = itemViewHolder2;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        // The adapter's return value decides whether the long press is consumed.
        return this.adapter.onGroupLongClick(this.holder, this.position);
    }
}
