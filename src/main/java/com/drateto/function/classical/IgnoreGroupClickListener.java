package com.drateto.function.classical;

import android.view.View;
import android.widget.ExpandableListView;

class IgnoreGroupClickListener implements ExpandableListView.OnGroupClickListener {
    IgnoreGroupClickListener(FinanceListManagerFragment host) {
        this.host = host;
    }

    final FinanceListManagerFragment host;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so group rows never expand or collapse on tap.
        return true;
    }
}
