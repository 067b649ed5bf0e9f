/*
 * Consumes every group-header tap on the expandable list it is attached to, so tapping never
 * expands or collapses a group.
 */
package com.drateto.trade.account;

import android.view.View;
import android.widget.ExpandableListView;

class PageGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final AccountsV2Fragment owner;

    PageGroupClickBlocker(AccountsV2Fragment accountsV2Fragment) {
        this.owner = accountsV2Fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
