/*
 * Consumes every group click on an expandable list by returning true, so tapping a group header
 * does not expand or collapse it.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {

    final PriceListFragment fragment;
    GroupClickConsumer(PriceListFragment fragment) {this.fragment = fragment;}

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
