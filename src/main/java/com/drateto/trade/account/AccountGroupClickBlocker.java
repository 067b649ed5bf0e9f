/*
 * Consumes every tap on an expandable list's group headers, so tapping a header never expands or
 * collapses its group.
 */
package com.drateto.trade.account;

import android.view.View;
import android.widget.ExpandableListView;

class AccountGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final AccountTabFragment owner;

    AccountGroupClickBlocker(AccountTabFragment accountTabFragment) {
        this.owner = accountTabFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true reports the click as handled, which suppresses the list's default toggle.
        return true;
    }
}
