/*
 * Header tab click in the V3 frame: it pops the current fragment, then asks the host to restore an
 * EventManager screen configured for the tapped function.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class FunctionMenuClickListener implements View.OnClickListener {
    final OptionTFrameV3Fragment owner;

    FunctionMenuClickListener(OptionTFrameV3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
        // The tab's tag is its index into functionIds and functionNames2, set in setupHeaderTabs;
        // a non-numeric tag makes parseInt throw.
        int tag = Integer.parseInt(view.getTag().toString());
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putStringArrayList("functionIDs", owner.functionIds);
        config.putStringArrayList("functionNames", owner.functionNames2);
        config.putString("functionID", owner.functionIds.get(tag));
        config.putString("functionName", owner.functionNames2.get(tag));
        // The full lists travel with the chosen index, and showMenu is forced to true.
        config.putInt("selected", tag);
        config.putBoolean("showMenu", true);
        args.putString("FunctionEvent", "OptionTFrame");
        args.putBundle("Config", config);
        owner.host.restoreState(args);
    }
}
