/*
 * Turns a tap on an expandable-list child row into a nested request bundle describing the chosen
 * item, and hands it to the owning fragment's host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    private ArrayList<SmartChooseGroup> groups;
    final SmartChooseStockFragment owner;

    public ChildClickHandler(SmartChooseStockFragment fragment, ArrayList arrayList) {
        this.owner = fragment;
        this.groups = arrayList;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // childPosition indexes the group's parallel arrays directly, so each row stands for
        // exactly one item and the three arrays must be at least childPosition+1 long.
        SmartChooseGroup group = this.groups.get(groupPosition);
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "WebAfterView");
        Bundle config = new Bundle();
        config.putString("functionItem", group.functionItems[childPosition]);
        config.putString("functionID", group.functionIds[childPosition]);
        config.putString("functionName", group.functionNames[childPosition]);
        config.putString("eventFrom", "SmartChooseStockV3");
        bundle.putBundle("Config", config);
        this.owner.host.restoreState(bundle);
        // Returning false reports the click to the ExpandableListView as not handled.
        return false;
    }
}
