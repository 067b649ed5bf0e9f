/*
 * Handles a tap on the lone left cell in the last image row of a group with an odd number of
 * items, and sends that item to the owning fragment's host as a nested request bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class SingleClickListener implements View.OnClickListener {
    final SmartChooseStockAdapter adapter;
    final int groupIndex;
    final int childIndex;

    SingleClickListener(SmartChooseStockAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View view) {
        SmartChooseGroup group = this.adapter.groups.get(this.groupIndex);
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "WebAfterView");
        Bundle config = new Bundle();
        // Index 2*childIndex is the group's final item here; for example, five items put the lone
        // cell in row 2, which opens item 4.
        config.putString("functionItem", group.functionItems[this.childIndex * 2]);
        config.putString("functionID", group.functionIds[this.childIndex * 2]);
        config.putString("functionName", group.functionNames[this.childIndex * 2]);
        config.putString("eventFrom", "SmartChooseStockV3");
        bundle.putBundle("Config", config);
        this.adapter.owner.host.restoreState(bundle);
    }
}
