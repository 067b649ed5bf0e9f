/*
 * Handles a click on one alert row. It records which entry is being deleted, sets its alertItems
 * flag to false and its column3 to "0", and sends a delete request for its group.
 */
package com.drateto.function;

import android.view.View;

class ChildDeleteClickListener implements View.OnClickListener {
    final int groupIndex;
    final int childIndex;
    final AlertExpandableListAdapter adapter;

    ChildDeleteClickListener(AlertExpandableListAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View view) {
        // The icon's "group_child" tag plus "_contentLayout" is the form that message 1 of
        // AlertMessageHandler2 parses after the delete succeeds.
        adapter.owner.alertText = view.findViewById(ViewIds.alert).getTag().toString() + "_contentLayout";
        adapter.owner.alertItems.get(groupIndex).putBoolean(adapter.owner.menuGroup.groups.get(groupIndex).get(childIndex).column2, false);
        adapter.owner.menuGroup.groups.get(groupIndex).get(childIndex).column3 = "0";
        adapter.owner.sendDeleteAlertTelegram(adapter.owner.menuGroup.groups.get(groupIndex).get(childIndex).groupTitle, adapter.owner.menuGroup.groups.get(
                groupIndex));
    }
}
