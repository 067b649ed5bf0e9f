/*
 * Consumes every group header click by returning true, so a tap never expands or collapses a group
 * in the list.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ExpandableListView;

class IgnoreGroupClickListener implements ExpandableListView.OnGroupClickListener {
    IgnoreGroupClickListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
