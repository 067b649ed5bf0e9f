/*
 * Previous button of the V2 frame: it disables the buttons, turns off wildcard mode, steps
 * productIndex back and requeries with currentMonth cleared.
 */
package com.drateto.function;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
    final OptionTFrameV2Fragment owner;

    PreviousMonthClickListener(OptionTFrameV2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setButtonsDisabled(true);
        owner.useWildcard = false;
        // The index is clamped at 0, so index 0 stays 0.
        if (owner.productIndex <= 0)
            owner.productIndex = 0;
        else
            owner.productIndex--;
        owner.currentMonth = "";
        owner.queryOptionData();
    }
}
