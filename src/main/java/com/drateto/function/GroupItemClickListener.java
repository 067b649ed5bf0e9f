package com.drateto.function;

import android.view.View;

import com.drateto.widget.ViewListener;

/**
 * Routes the widget's view callback to the same handler as a long click. The handler's result is
 * discarded here.
 */
class GroupItemClickListener implements ViewListener {
    final FinanceExpandableAdapter adapter;
    final ItemViewHolder2 holder;
    final int position;

    GroupItemClickListener(FinanceExpandableAdapter financeExpandableAdapter, ItemViewHolder2 itemViewHolder2, int i) {
        this.adapter = financeExpandableAdapter;
        this.holder = itemViewHolder2;
        this.position = i;
    }

    @Override
    public void onView(View view) {
        this.adapter.onGroupLongClick(this.holder, this.position);
    }
}
