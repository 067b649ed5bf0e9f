/*
 * Group-click listener for the expandable list that stops a tap on the group header from toggling
 * the group.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final FinanceListManagerFragment owner;

    GroupClickBlocker(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    // Consumes the click so the group never collapses
    @Override
    public boolean onGroupClick(ExpandableListView parentView, View clickedView, int groupPos, long id) {
        return true;
    }
}
