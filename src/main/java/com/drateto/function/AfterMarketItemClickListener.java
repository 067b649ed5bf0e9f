/*
 * Turns a tap on an after-market list row into an EventManager bundle with the "WebAfterViewV2"
 * event and passes it to the owner's host through restoreState. The row position indexes the
 * owner's itemNames, itemCodes and the current tab's subMenuNames.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AfterMarketItemClickListener implements AdapterView.OnItemClickListener{

    final BaseAfterMarketFragment owner;

    AfterMarketItemClickListener(BaseAfterMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // itemNames and itemCodes hold whatever the last selectTab loaded, so they match the tab
        // on screen only if selectTab ran for it.
        Bundle bundle = new Bundle();

        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent","WebAfterViewV2");

        Bundle configBundle = new Bundle();
        configBundle.putString("functionItem", this.owner.itemNames[position]);
        configBundle.putString("functionID", this.owner.itemCodes[position]);
        configBundle.putString("functionName",
                               this.owner.subMenuNames[this.owner.currentTab][position]);

        configBundle.putString("eventFrom", "BaseAfterMarketInfo");

        bundle.putBundle("Config", configBundle);

        this.owner.host.restoreState(bundle);
    }

}
