/*
 * Turns a tap on a decision grid cell into an EventManager bundle with the "WebAfterView" event
 * and the cell's item, code and name, then passes it to the host's restoreState. The position
 * indexes the item arrays loaded by the last selectTab and the current tab's sub-menu names.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class DecisionItemClickListener implements AdapterView.OnItemClickListener{

    final BaseDecisionFragment owner;

    DecisionItemClickListener(BaseDecisionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();

        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "WebAfterView");

        Bundle configBundle = new Bundle();
        configBundle.putString("functionItem", this.owner.itemNames[position]);
        configBundle.putString("functionID", this.owner.itemCodes[position]);
        configBundle.putString("functionName",
                               this.owner.subMenuNames[this.owner.currentTab][position]);

        configBundle.putString("eventFrom", "BaseDecisionFrame");

        bundle.putBundle("Config", configBundle);
        this.owner.host.restoreState(bundle);
    }

}
