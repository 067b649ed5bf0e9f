/*
 * Next button of the V2 frame: it disables the buttons, turns off wildcard mode, steps
 * productIndex forward and requeries with currentMonth cleared.
 */
package com.drateto.function;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
    final OptionTFrameV2Fragment owner;

    NextMonthClickListener(OptionTFrameV2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setButtonsDisabled(true);
        owner.useWildcard = false;
        // The index is clamped to the last position: with 3 ids, index 2 stays 2.
        if (owner.productIndex >= owner.functionIds.size() - 1)
            owner.productIndex = owner.functionIds.size() - 1;
        else
            owner.productIndex++;
        owner.currentMonth = "";
        owner.queryOptionData();
    }
}
