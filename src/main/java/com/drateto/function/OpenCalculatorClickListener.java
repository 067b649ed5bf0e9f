/*
 * Sets the saved tab index to 0, pops the fragment back stack, then sends the
 * ExcludeDRCalculatorV3 event with an empty bundle through the owner.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class OpenCalculatorClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    OpenCalculatorClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.savedTabIndex = 0;
        this.owner.getFragmentManager().popBackStack();
        this.owner.sendManagerEvent("ExcludeDRCalculatorV3", new Bundle());
    }
}
