/*
 * Consumes every group header click by returning true, so ExpandableListView never collapses the
 * groups that message 0 expanded.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker3 implements ExpandableListView.OnGroupClickListener {
    final BaseSubscriptionPrefectureAlert owner;

    GroupClickBlocker3(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
