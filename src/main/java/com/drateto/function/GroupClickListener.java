/*
 * Group click handler that returns true for every click, consuming it so the expandable list never
 * collapses or expands a group on tap.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final HomeMessageHandler owner;

    GroupClickListener(HomeMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
