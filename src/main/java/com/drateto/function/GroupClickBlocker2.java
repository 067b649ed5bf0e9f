/*
 * Group click listener that returns true for every group, so the click is consumed and the list
 * never expands or collapses a group on tap.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker2 implements ExpandableListView.OnGroupClickListener {
    final FinanceListFragment2 host;

    GroupClickBlocker2(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
