/*
 * Consumes every group click on an expandable list by returning true, so a tap never expands or
 * collapses a group.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final FinanceListFragment owner;

    ExpandableGroupClickBlocker(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int
            groupPosition, long
                                        id) {
        return true;
    }
}
