/*
 * Moves the option screen to the next entry of functionIds, stopping at the last one, then clears
 * contractMonth and requests data again.
 */
package com.drateto.function;

import android.view.View;

class PageNextClickListener implements View.OnClickListener {

    final OptionTFrameFragment owner;

    PageNextClickListener(OptionTFrameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setNavButtonsEnabled(true);

        // Clamps the index: with 4 ids, index 3 stays 3 instead of running past the array.
        if (owner.selectedIndex >= owner.functionIds.length - 1) {
            owner.selectedIndex = owner.functionIds.length - 1;

        } else {
            owner.selectedIndex++;
        }

        owner.contractMonth = "";
        owner.requestData();
    }
}
