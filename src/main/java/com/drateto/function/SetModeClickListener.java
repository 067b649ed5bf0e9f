/*
 * Click listener that only stores 1 in the owner's savedTabIndex; it does not switch tabs or
 * redraw anything.
 */
package com.drateto.function;

import android.view.View;

class SetModeClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    SetModeClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.savedTabIndex = 1;
    }
}
