/*
 * Group click handler that reports every group click as handled, so tapping a group header never
 * expands or collapses it.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener2 implements ExpandableListView.OnGroupClickListener {
    final MessageCallback callback;

    GroupClickListener2(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
