/*
 * Handles a tap on the right cell of a two-item image row. It builds the same nested request
 * bundle as the left-cell listener, but for the odd-indexed item, and passes it to the owning
 * fragment's host.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class PairRightClickListener
implements View.OnClickListener {
    final SmartChooseStockAdapter adapter;
    final int groupIndex;
    final int childIndex;

    PairRightClickListener(SmartChooseStockAdapter smartChooseStockAdapter, int groupIndex, int childIndex) {
        this.adapter = smartChooseStockAdapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View view) {
        SmartChooseGroup smartChooseGroup = this.adapter.groups.get(this.groupIndex);
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "WebAfterView");
        Bundle config = new Bundle();
        // The right cell maps to 2*childIndex+1, so row 2 opens item 5; the adapter attaches this
        // listener only when that item exists.
        config.putString("functionItem", smartChooseGroup.functionItems[2 * this.childIndex + 1]);
        config.putString("functionID", smartChooseGroup.functionIds[2 * this.childIndex + 1]);
        config.putString("functionName", smartChooseGroup.functionNames[2 * this.childIndex + 1]);
        config.putString("eventFrom", "SmartChooseStockV3");
        bundle.putBundle("Config", config);
        this.adapter.owner.host.restoreState(bundle);
    }
}
