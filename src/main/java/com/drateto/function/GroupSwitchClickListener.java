/*
 * Child click handler for the group picker. The tapped child position picks a group name, which is
 * saved per product and user, shown in the action bar and used to reload that group's item codes
 * before the list is refreshed and re-sorted.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class GroupSwitchClickListener implements ExpandableListView.OnChildClickListener {
    final FinanceListFragment2 host;

    GroupSwitchClickListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        host.isRefreshing = false;
        // childPosition indexes groupNames directly, so the picker's children must be in
        // groupNames order.
        host.groupId = host.groupNames[childPosition];
        SqliteCacheUtility.putString(host.activity,
                "GID_" + AppState.prodId + "_" + AppState.uniqueId, host.groupId);
        ((TextView) host.actionBarView.findViewById(ViewIds.text)).setText(host.customNames.getString(host.groupId));

        host.itemCodes = CustomStockUtility.toBundle(host.activity).getStringArray(host.groupId);
        // itemCodes and customCodes now refer to the same array.
        host.customCodes = host.itemCodes;

        // Pull-down is switched off after every group switch.
        host.enablePullDown = false;
        host.listView.setPullDownEnable(host.enablePullDown);

        host.loadCustomGroup();
        host.requestDataRefresh(true);

        // The popup is dismissed only if it is still showing.
        if (host.popupWindow.isShowing()) {
            host.popupWindow.dismiss();
        }

        host.sortByColumn(null);
        return true;
    }
}
