/*
 * Handles a tap on a child row by switching the fragment to the custom group at that child's
 * position. It saves the choice, retitles the action bar, reloads the group's codes and quotes,
 * closes the drop-down menu and resets the sort.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final FinanceListManagerFragment2 fragment;

    ChildClickListener(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        this.fragment.subscribed = false;
        // The child position indexes customGroupIds directly; the group position is not used.
        this.fragment.groupId = this.fragment.customGroupIds[childPosition];
        // The selected group id is cached under a key ending in the prodId and uniqueId pair.
        SqliteCacheUtility.putString(this.fragment.activity, "GID_" + AppState.prodId + "_" + AppState.uniqueId, this.fragment.groupId);
        ((TextView) this.fragment.actionBarView.findViewById(ViewIds.text)).setText(this.fragment.customListNames.getString(this.fragment.groupId));
        this.fragment.codes = CustomStockUtility.toBundle(this.fragment.activity).getStringArray(this.fragment.groupId);
        // codes and groupCodes end up referring to the same array.
        this.fragment.groupCodes = this.fragment.codes;
        this.fragment.enablePullDown = false;
        this.fragment.expandableList.setPullDownEnable(this.fragment.enablePullDown);
        this.fragment.loadCustomGroup();
        this.fragment.requestGroupQuotes(true);
        if (this.fragment.dropDownMenu.isShowing()) {
            this.fragment.dropDownMenu.dismiss();
        }

        this.fragment.sortByColumnKey(null, false);
        // Returning true marks the click as consumed.
        return true;
    }
}
