/*
 * Returns true for every group click, so group headers never expand or collapse on tap and nothing
 * else happens.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {
    final FinanceListManagerFragment2 fragment;

    GroupClickConsumer(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
