/*
 * Switches the list to the custom group picked as a child in the expandable selector. It records
 * the choice, retitles the action bar, reloads the group's stock codes, turns off pull-down on
 * every page, resubscribes quotes and re-sorts.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.widget.FinanceListExpanableListView;

class GroupSelectListener implements ExpandableListView.OnChildClickListener {

    GroupSelectListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        // Cleared first so that QuoteUpdateCallback drops quotes that arrive while the group is
        // switching.
        host.dataLoaded = false;
        // The child position indexes customCodes directly, so the selector's children must be in
        // the same order as that array.
        host.groupId = host.customCodes[childPosition];

        // The key combines the product id and the unique id, so each pair keeps its own last
        // chosen group.
        SqliteCacheUtility.putString(
                host.activity,
                "GID_" + AppState.prodId + "_" + AppState.uniqueId,
                host.groupId
        );

        ((TextView) host.actionBarView.findViewById(ViewIds.actionbar_title)).setText(host
                .customNameBundle.getString(host.groupId));

        host.stockCodes = CustomStockUtility.toBundle(host.activity).getStringArray(host.groupId);
        // Both fields now point at the same array; assignment does not copy it.
        host.stockCodesBackup = host.stockCodes;
        host.pullDownEnabled = false;

        for (int pageIdx = 0; pageIdx < host.pageViews.size(); pageIdx++) {
            ((FinanceListExpanableListView) host.pageViews.get(pageIdx).findViewById(ViewIds
                    .expanablelistview)).setPullDownEnable(host.pullDownEnabled);
        }
        host.subscribeQuotes(true);
        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }

        host.sortByColumn(null);
        // Returning true marks the child click as handled.
        return true;
    }
}
